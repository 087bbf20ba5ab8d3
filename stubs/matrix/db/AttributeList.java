// Stand-in for the PLM server's attribute list.
package matrix.db;

public class AttributeList extends java.util.ArrayList<Attribute> {
}
