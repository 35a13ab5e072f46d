/*
 * Holds one grid entry: an icon resource id, a type string and a display text. TypeGridViewAdapter
 * reads the text and icon to fill each cell; the type string is not read there.
 */
package vn.edu.ez.office.adapter;

public class DocTypeItem {
    private int tIcon;
    private String tType;
    private String tText;

    public DocTypeItem(int tIcon, String tType, String tText) {
        this.tIcon = tIcon;
        this.tType = tType;
        this.tText = tText;
    }

    public int gettIcon() {
        return tIcon;
    }

    public String gettType() {
        return tType;
    }

    public String gettText() {
        return tText;
    }

    public void settIcon(int tIcon) {
        this.tIcon = tIcon;
    }

    public void settType(String tType) {
        this.tType = tType;
    }

    public void settText(String tText) {
        this.tText = tText;
    }

    @Override
    public String toString() {
        // tIcon + tType is int + String, so Java concatenates them with no separators: icon 5,
        // type "a", text "b" gives "5ab", and a null string field appears as "null".
        return this.tIcon + this.tType + this.tText;
    }
}
