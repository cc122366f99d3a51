package mdc.gxsn.com.sortfielddatacollection.app.constant;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide生成代码的手写版：应用的请求选项类型，GlideRequests以它包装默认选项
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
