/*
 * Shows the signed-in user's name and mobile and draws a QR code whose content is a JSON object of
 * id, mobile, realname and departmentid. onCreate reads the user from FieldCollectionApplication
 * and closes the screen when there is none. It then builds the JSON with Gson and passes it to
 * createQrCodeBitmap, which turns ZXing's bit matrix into a bitmap.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;

/**
 * 当前登录用户的身份验证二维码（用户id、手机号、姓名、所在区划）
 */
public class UserVerificationQrCodeActivity extends BaseActivity {

    /**
     * Requested width and height, in pixels, of the encoded matrix.
     */
    private static final int QR_CODE_SIZE = 600;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_user_verification_name)
    TextView mTvUserVerificationName;
    @BindView(R.id.tv_user_verification_mobile)
    TextView mTvUserVerificationMobile;
    @BindView(R.id.iv_user_verification_qr_code)
    ImageView mIvUserVerificationQrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_verification_qr_code);
        ButterKnife.bind(this);
        mToolbarTitle.setText("我的验证码");

        UserBean currentUser = FieldCollectionApplication.getCurrentUser();
        if (currentUser == null) {
            ToastUtils.showShort("用户未登录，无法生成验证码");
            finish();
            return;
        }
        mTvUserVerificationName.setText(currentUser.getRealname());
        mTvUserVerificationMobile.setText(currentUser.getMobile());

        // LinkedHashMap keeps insertion order, so the JSON keys always appear as id, mobile,
        // realname, departmentid.
        Map<String, String> userInfo = new LinkedHashMap<>();
        userInfo.put("id", currentUser.getId());
        userInfo.put("mobile", currentUser.getMobile());
        userInfo.put("realname", currentUser.getRealname());
        userInfo.put("departmentid", currentUser.getDepartmentid());
        Bitmap qrBitmap = createQrCodeBitmap(new Gson().toJson(userInfo));
        if (qrBitmap == null) {
            ToastUtils.showShort("生成验证码失败");
        } else {
            mIvUserVerificationQrCode.setImageBitmap(qrBitmap);
        }
    }

    /**
     * 把文本编码为黑白二维码图片
     */
    private Bitmap createQrCodeBitmap(String content) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A margin of one module keeps a narrow quiet zone around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE, hints);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // The matrix may come back larger than 600 pixels when the content needs more modules,
            // so the real width and height are read from it.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row at index y * width + x, the layout createBitmap
                    // expects; set bits become black and the rest white.
                    pixels[y * width + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            // Null tells onCreate that encoding failed, and it shows a toast instead of an image.
            return null;
        }
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        finish();
    }
}
