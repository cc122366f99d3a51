/*
 * Shows one notice read from the local database by id, taking it from the broadcast-notice table
 * or the personal-message table according to a flag in the launching Intent.
 * openNoticeDetailActivity packs the id and the flag into the Intent. onCreate binds the views,
 * reads both values back into mNoticeId and mIsBroadcastNotice, then loads the record and fills
 * the title, sender, time and content views. Any field that is null or empty gets placeholder text
 * instead. The back button only finishes the activity.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.NoticeBroadcastBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.NoticeMyBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;

public class NoticeDetailActivity extends BaseActivity {

    /**
     * These keys are shared by openNoticeDetailActivity, which writes them, and initGetIntentData,
     * which reads them, so renaming one side alone breaks the lookup.
     */
    private static final String INTENT_KEY_NOTICE_ID = "INTENT_KEY_NOTICE_ID";
    private static final String INTENT_KEY_IS_BROADCAST_NOTICE = "INTENT_KEY_IS_BROADCAST_NOTICE";

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_notice_title)
    TextView mTvNoticeTitle;
    @BindView(R.id.tv_notice_sender)
    TextView mTvNoticeSenderName;
    @BindView(R.id.tv_notice_time)
    TextView mTvNoticeTime;
    @BindView(R.id.tv_notice_content)
    TextView mTvNoticeContent;

    /**
     * False is also the value read back when the extra is absent, so such launches look in the
     * personal-message table.
     */
    private boolean mIsBroadcastNotice = false;
    private String mNoticeId;

    /**
     * The extra keys stay private to this class; callers pass the primary-key id used by load and
     * say which table it belongs to.
     */
    public static void openNoticeDetailActivity(Activity activity, String noticeId, boolean isBroadcastNotice) {
        Intent it = new Intent(activity, NoticeDetailActivity.class);
        it.putExtra(INTENT_KEY_NOTICE_ID, noticeId);
        it.putExtra(INTENT_KEY_IS_BROADCAST_NOTICE, isBroadcastNotice);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
        // This must run before initNoticeDetail, which reads both fields. Binding must come first
        // because initNoticeDetail writes to the bound TextViews.
        initGetIntentData();
        initNoticeDetail();
    }

    private void initNoticeDetail() {
        // Every field starts as an empty string, so a record that load cannot find falls through
        // to the placeholder texts below.
        String content = "", title = "", senderName = "", time = "";
        if (mIsBroadcastNotice) {
            mToolbarTitle.setText("通告通知");

            // load looks up by primary key, so mNoticeId must equal the key of a stored
            // NoticeBroadcastBean. The getCjsj value is what fills the time view.
            NoticeBroadcastBean noticeBroadcastBean = ActionDaoManager.getInstance(this).getDaoSession().getNoticeBroadcastBeanDao().load(mNoticeId);
            if (noticeBroadcastBean != null) {
                content = noticeBroadcastBean.getContent();
                senderName = noticeBroadcastBean.getSendername();
                title = noticeBroadcastBean.getTitle();
                time = noticeBroadcastBean.getCjsj();
            }
        } else {
            mToolbarTitle.setText("我的消息");

            NoticeMyBean noticeMyBean = ActionDaoManager.getInstance(this).getDaoSession().getNoticeMyBeanDao().load(mNoticeId);
            if (noticeMyBean != null) {
                content = noticeMyBean.getContent();
                senderName = noticeMyBean.getSendername();
                title = noticeMyBean.getTitle();
                time = noticeMyBean.getCjsj();
            }
        }
        // Content is treated as HTML: Html.fromHtml parses the tags and toString drops the
        // styling, so only plain text is shown. For example, "<b>Hi</b>" displays as "Hi".
        mTvNoticeContent.setText((content == null || content.equals("")) ? "暂无内容" : Html.fromHtml(content).toString());

        mTvNoticeTitle.setText((title == null || title.equals("")) ? "暂无标题" : title);
        // An empty sender is replaced by a fixed fallback sender name rather than a "none"
        // placeholder.
        mTvNoticeSenderName.setText((senderName == null || senderName.equals("")) ? "管理员" : senderName);
        mTvNoticeTime.setText((time == null || time.equals("")) ? "暂无时间" : time);
    }

    private void initGetIntentData() {
        mIsBroadcastNotice = getIntent().getBooleanExtra(INTENT_KEY_IS_BROADCAST_NOTICE, false);
        // getStringExtra returns null when the extra is absent; that value goes straight into the
        // load calls.
        mNoticeId = getIntent().getStringExtra(INTENT_KEY_NOTICE_ID);
    }

    /**
     * Only the back button is bound, so the switch has a single case.
     */
    @OnClick({R.id.toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }
}
