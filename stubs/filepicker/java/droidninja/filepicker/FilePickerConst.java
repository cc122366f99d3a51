// Stand-in for droidninja FilePicker (droidninja.filepicker.FilePickerConst): the request code and
// the result key under which the picked documents' Uris come back.
package droidninja.filepicker;

public class FilePickerConst {

    public static final int REQUEST_CODE_DOC = 234;

    public static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";
}
