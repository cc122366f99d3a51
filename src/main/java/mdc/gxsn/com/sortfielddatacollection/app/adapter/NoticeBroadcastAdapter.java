/*
 * Binds notice items to a list row showing the title, plain-text content, sender, and a split date
 * and time. Fallback text is used for empty fields. Taps on the row container are reported through
 * the adapter's child click listener.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.NoticeBroadcastBean;

public class NoticeBroadcastAdapter extends BaseQuickAdapter<NoticeBroadcastBean, BaseViewHolder> {

    public NoticeBroadcastAdapter(int layoutResId, List<NoticeBroadcastBean> data) {
        super(layoutResId, data);
    }

    /**
     * The pattern is chosen by whether a colon is present, so a date-only string parses to
     * midnight. A null string throws here, and convert catches that.
     */
    private static Date stringToDate(String dateStr) throws Exception {
        SimpleDateFormat fmt = null;
        if (dateStr.contains(":")) {
            fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            fmt = new SimpleDateFormat("yyyy-MM-dd");
        }
        return fmt.parse(dateStr);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBroadcastBean item) {
        String title = item.getTitle();//标题
        String fjrMsg = item.getSendername();//发件人
        String nr = item.getContent();//内容
        String date = item.getCjsj();
        String timeStr = null, dateStr = null;
        try {
            // Any parse failure leaves both strings null, so the row shows "未知" and no time.
            Date date1 = stringToDate(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            int year = calendar.get(Calendar.YEAR);
            // One is added because Calendar months are zero-based.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            dateStr = year + "\n" + month + "/" + day;
            // Neither part is zero-padded: 9 hours 5 minutes gives "9:5", and midnight gives
            // "0:0".
            timeStr = hour + ":" + minute;
        } catch (Exception e) {
            e.printStackTrace();
        }

        helper.setText(R.id.pop_notice_name, TextUtils.isEmpty(title) ? "暂无标题" : title);
        helper.setText(R.id.pop_notice_nr, TextUtils.isEmpty(nr) ? "暂无内容" : Html.fromHtml(nr).toString());
        helper.setText(R.id.pop_notice_fjr, TextUtils.isEmpty(fjrMsg) ? "管理员" : fjrMsg);

        helper.setText(R.id.tv_notice_date, TextUtils.isEmpty(dateStr) ? "未知" : dateStr);
        helper.setText(R.id.tv_notice_time, TextUtils.isEmpty(timeStr) ? "" : timeStr);
        // The time is visible only when it is non-empty and not "0:0". A date-only value therefore
        // shows no time.
        helper.setGone(R.id.tv_notice_time, (!TextUtils.isEmpty(timeStr)) && (!timeStr.trim().equals("0:0")));
        helper.addOnClickListener(R.id.item_notice);//itemView的点击事件
    }

}
