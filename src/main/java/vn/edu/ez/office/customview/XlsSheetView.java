/*
 * Declares a class in the customview package that has no members.
 */
package vn.edu.ez.office.customview;

public class XlsSheetView {
}
