// Stand-in for the FenteNix payment SDK: what registers with ModuleRegistry.
package com.fentenix.env;

public interface Listener {
}
