// Stand-in for droidninja FilePicker (droidninja.filepicker.FilePickerBuilder): picks documents of
// the added file types through the system document picker (ACTION_OPEN_DOCUMENT) and hands the
// result to the calling fragment's onActivityResult(REQUEST_CODE_DOC, ...) with the picked Uris as an
// ArrayList<Uri> under KEY_SELECTED_DOCS. The system picker brings its own look, so the folder view
// and theme settings are only kept.
package droidninja.filepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class FilePickerBuilder {

    private static final String[] DEFAULT_DOC_TYPES = {"pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt"};

    private int mMaxCount = 1;
    private boolean mShowFolderView = true;
    private boolean mEnableDocSupport = true;
    private int mThemeResId;
    private final Set<String> mExtensions = new LinkedHashSet<>();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    public FilePickerBuilder showFolderView(boolean showFolderView) {
        mShowFolderView = showFolderView;
        return this;
    }

    /**
     * The title is ignored, and only the extensions are kept. The library shows the title as the
     * tab that lists files of these extensions.
     */
    public FilePickerBuilder addFileSupport(String title, String[] extensions) {
        for (String extension : extensions) {
            mExtensions.add(extension);
        }
        return this;
    }

    /** 是否同时支持常见文档类型(pdf、word、ppt、excel、txt) */
    public FilePickerBuilder enableDocSupport(boolean enableDocSupport) {
        mEnableDocSupport = enableDocSupport;
        return this;
    }

    public FilePickerBuilder setActivityTheme(int themeResId) {
        mThemeResId = themeResId;
        return this;
    }

    public void pickFile(Fragment fragment) {
        Set<String> extensions = new LinkedHashSet<>(mExtensions);
        if (mEnableDocSupport) {
            for (String extension : DEFAULT_DOC_TYPES) {
                extensions.add(extension);
            }
        }
        Set<String> mimeTypes = new LinkedHashSet<>();
        for (String extension : extensions) {
            // An extension that MimeTypeMap does not know adds nothing, so the system picker
            // cannot offer it. The library matches files by their extension.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mimeType != null) {
                mimeTypes.add(mimeType);
            }
        }
        Bundle args = new Bundle();
        args.putStringArray(PickFragment.ARG_MIME_TYPES, mimeTypes.toArray(new String[0]));
        args.putInt(PickFragment.ARG_MAX_COUNT, mMaxCount);
        PickFragment pickFragment = new PickFragment();
        pickFragment.setArguments(args);
        fragment.getChildFragmentManager().beginTransaction().add(pickFragment, PickFragment.TAG).commitNow();
    }

    /** 不可见的子 Fragment: 打开系统文件选择器, 把结果转交给父 Fragment */
    public static class PickFragment extends Fragment {
        static final String TAG = "droidninja.filepicker.PickFragment";
        static final String ARG_MIME_TYPES = "mime_types";
        static final String ARG_MAX_COUNT = "max_count";

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                String[] mimeTypes = requireArguments().getStringArray(ARG_MIME_TYPES);
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                if (mimeTypes != null && mimeTypes.length == 1) {
                    intent.setType(mimeTypes[0]);
                } else {
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                }
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, requireArguments().getInt(ARG_MAX_COUNT) > 1);
                startActivityForResult(intent, FilePickerConst.REQUEST_CODE_DOC);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != FilePickerConst.REQUEST_CODE_DOC) {
                return;
            }
            Intent result = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                int maxCount = requireArguments().getInt(ARG_MAX_COUNT);
                ArrayList<Uri> uris = new ArrayList<>();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    // The system picker has no cap on how many items can be chosen, so picks
                    // beyond maxCount are dropped here. The library stops selection at the maximum
                    // in its own screen.
                    for (int i = 0; i < clipData.getItemCount() && uris.size() < maxCount; i++) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                result = new Intent();
                result.putParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS, uris);
            }
            Fragment parent = getParentFragment();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (parent != null) {
                parent.onActivityResult(FilePickerConst.REQUEST_CODE_DOC, resultCode, result);
            }
        }
    }
}
