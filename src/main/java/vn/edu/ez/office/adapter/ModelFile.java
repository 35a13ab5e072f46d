/*
 * Mutable record for one document file: its path, name, extension, two timestamps, size and four
 * integer counters or flags. ListFileAdapter reads the name, path, modification time, size and
 * favourite flag, and it flips the flag in place before passing the object to MyDB.updateRecord.
 * The setters allow in-place changes, and each one replaces a single field with no checks.
 */
package vn.edu.ez.office.adapter;

public class ModelFile {
    private int id;
    /**
     * ListFileAdapter takes the text between the last two '/' as the folder name, so the path must
     * contain at least one '/'.
     */
    private String f_path;
    /**
     * The icon in ListFileAdapter comes from this name's suffix, compared case-sensitively, not
     * from f_ext.
     */
    private String f_name;
    private String f_ext;
    /**
     * Read as epoch milliseconds when the list formats the date.
     */
    private long f_date_mod;
    private long f_date_acc;
    private long f_size;
    private int f_page_view;
    private int f_recent;
    /**
     * The list treats 1 as favourite and anything else as not, and flips the flag with 1 - value.
     */
    private int f_love;
    private int f_exist;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getF_path() {
        return f_path;
    }

    public void setF_path(String f_path) {
        this.f_path = f_path;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getF_ext() {
        return f_ext;
    }

    public void setF_ext(String f_ext) {
        this.f_ext = f_ext;
    }

    public long getF_date_mod() {
        return f_date_mod;
    }

    public void setF_date_mod(long f_date_mod) {
        this.f_date_mod = f_date_mod;
    }

    public long getF_date_acc() {
        return f_date_acc;
    }

    public void setF_date_acc(long f_date_acc) {
        this.f_date_acc = f_date_acc;
    }

    public long getF_size() {
        return f_size;
    }

    public void setF_size(long f_size) {
        this.f_size = f_size;
    }

    public int getF_page_view() {
        return f_page_view;
    }

    public void setF_page_view(int f_page_view) {
        this.f_page_view = f_page_view;
    }

    public int getF_recent() {
        return f_recent;
    }

    public void setF_recent(int f_recent) {
        this.f_recent = f_recent;
    }

    public int getF_love() {
        return f_love;
    }

    public void setF_love(int f_love) {
        this.f_love = f_love;
    }

    public int getF_exist() {
        return f_exist;
    }

    public void setF_exist(int f_exist) {
        this.f_exist = f_exist;
    }

    /**
     * Eleven positional arguments, including three longs and four ints next to each other, so
     * swapping values of the same type still compiles.
     */
    public ModelFile(int id, String f_path, String f_name, String f_ext, long f_date_mod, long f_date_acc, long f_size, int f_page_view, int f_recent, int f_love, int f_exist) {
        this.id = id;
        this.f_path = f_path;
        this.f_name = f_name;
        this.f_ext = f_ext;
        this.f_date_mod = f_date_mod;
        this.f_date_acc = f_date_acc;
        this.f_size = f_size;
        this.f_page_view = f_page_view;
        this.f_recent = f_recent;
        this.f_love = f_love;
        this.f_exist = f_exist;
    }
}
