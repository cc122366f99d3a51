/*
 * Base activity with two static accessors and a list deep-copy helper. The accessors read and
 * write a boolean flag in shared preferences through SpUtil and the application instance. The
 * deep-copy helper writes a list through Java serialization into memory and reads it back.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;

/**
 * 所有页面的基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 当前版本是否支持预填报模式（保存在 SP 中）
     */
    public static boolean isCurrentSupport预填报Mode() {
        // The application instance is used instead of an activity context, so this static method
        // works without a live screen. false is passed as the fallback value.
        return SpUtil.getBoolean(FieldCollectionApplication.getInstance(),
                FieldCollectionConstant.SpFlag.SP_FLAG_IS_VERSION_SUPPORT_PRE_FILL_MODE, false);
    }

    /**
     * 设置当前版本是否支持预填报模式（保存到 SP 中）
     */
    public static void setIsCurrentSupport预填报ModeToSp(boolean isSupport) {
        SpUtil.setBoolean(FieldCollectionApplication.getInstance(),
                FieldCollectionConstant.SpFlag.SP_FLAG_IS_VERSION_SUPPORT_PRE_FILL_MODE, isSupport);
    }

    /**
     * 深拷贝列表（列表元素需要实现 Serializable），拷贝后修改不影响原列表
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> deepCopy(List<T> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            // The list is copied into an ArrayList first, so the stream always holds an ArrayList
            // whatever type src is. Every element must be Serializable or writeObject throws.
            out.writeObject(new ArrayList<>(src));
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
            List<T> dest = (List<T>) in.readObject();
            in.close();
            return dest;
        } catch (Exception e) {
            // Any failure lands here and returns an empty list, so a failed copy cannot be told
            // apart from an empty source. A failure includes a null src, which fails in the
            // ArrayList constructor, or an element that is not serializable.
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
