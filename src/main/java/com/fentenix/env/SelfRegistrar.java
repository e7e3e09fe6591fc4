/*
 * Registers each instance, the eager static one included, with ModuleRegistry as a Listener when
 * it is constructed.
 */
package com.fentenix.env;

public class SelfRegistrar
  implements Listener
{
  private static final SelfRegistrar INSTANCE = new SelfRegistrar();
  private String label = null;

  public SelfRegistrar()
  {
    ModuleRegistry.INSTANCE.register(this);
  }
}
