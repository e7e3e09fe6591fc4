/*
 * Holds the fields Gson reads from the JSON reply in postFile.
 */
package lib;


public class VersionPostBean {
    public int retCode;

    public String retMessage;

    public String dowloadPath;

    public String version;
}
