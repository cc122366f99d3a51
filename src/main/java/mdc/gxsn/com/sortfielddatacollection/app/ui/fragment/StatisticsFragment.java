/*
 * Shows a user's personal survey statistics as a line chart, a percentage pie chart and two count
 * tiles, all filled from one DcyStatisticJsonBean. Once the activity exists, the fragment
 * registers with EventBus. A main-thread message carrying the statistics refresh flag starts an
 * HTTP request for the current user's id, with a progress dialog shown meanwhile. A response with
 * code 1 is stored in mDcyStatisticJsonBean and drawn on the UI thread by the line, pie and count
 * methods in that order, each reading fixed list positions of the bean. Views are bound after
 * inflation, and they are released together with the EventBus registration in onDestroyView.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.DcyStatisticJsonBean;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:统计的Fragment
 */
public class StatisticsFragment extends BaseFragment {
    //日常调查数量的折线图布局
    @BindView(R.id.line_view)
    LineChart mLineView;
    //过程管理饼图
    @BindView(R.id.pie_view)
    PieChart mPieView;
    //统一标题
    @BindView(R.id.tv_daily_check)
    TextView mTvDailyCheckTitle;
    /**
     * Title text for the pie chart, taken from the second chartData entry.
     */
    @BindView(R.id.tv_pie)
    TextView mTvPieTitle;
    //任务总数
    @BindView(R.id.tv_count_total_num)
    TextView mTvCountTotalNum;
    /**
     * Label beside the total count, filled from numStatics position 0.
     */
    @BindView(R.id.tv_count_total_title)
    TextView mTvCountTotalTitle;
    //已完成
    @BindView(R.id.tv_count_completed_num)
    TextView mTvCountCompletedNum;
    /**
     * Label beside the completed count, filled from numStatics position 1.
     */
    @BindView(R.id.tv_count_completed_title)
    TextView mTvCountCompletedTitle;
    /**
     * Binding handle returned by ButterKnife.bind in onCreateView. onDestroyView calls unbind on
     * it, which clears the view fields and cannot be done twice.
     */
    Unbinder unbinder;
    /**
     * Toolbar heading, set to the fixed statistics title in onActivityCreated.
     */
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    /**
     * Last statistics bean parsed from the server. It stays null until the first successful
     * response, so the three drawing methods may only run after it is set.
     */
    private DcyStatisticJsonBean mDcyStatisticJsonBean;
    /**
     * 饼图扇区使用的颜色
     */
    private static final String[] FieldPieColorArray = new String[]{"#4BD863", "#0079FE",
            "#56b4fb", "#FE9400", "#FF3B30", "#f4ea2a"};
    //加载的ProgerssBar
    private ProgressDialog mProgressDialog;

    /**
     * Creates the fragment with no arguments; all data arrives later through the refresh message.
     */
    public static StatisticsFragment newInstance() {
        return new StatisticsFragment();
    }

    /**
     * Inflates the statistics layout and binds every annotated view field to it before returning
     * the root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_statistics, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Sets the toolbar title and subscribes to EventBus once the host activity exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mToolbarTitle.setText("统计");
        // The check keeps a repeat call from registering the same subscriber twice, which EventBus
        // refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 创建或者显示进度条
     *
     * @param msg 显示的内容
     */
    private void createOrShowProgressbar(String msg) {
        // requireActivity throws IllegalStateException when the fragment has no activity, so this
        // method must be called while the fragment is attached.
        if (requireActivity().isFinishing()) {
            return;//保证Activity不是finish状态
        }
        // One dialog is created lazily and reused; later calls only replace its message and show
        // it again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);//不允许通过点击非Dialog来关闭
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        } else {
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        }
    }

    /**
     * 关闭ProgressDialog
     */
    private void dismissProgressbar() {
        // Does nothing when no dialog exists yet or it is already hidden, so every exit path of
        // the request can call it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 获取个人的统计情况
     * json
     * data
     * chartData 图标信息
     * numStatics任务总数、完成数量信息
     */
    private void getDcyStatisitc() {
        // The dialog stays up until one of the callback branches below dismisses it.
        createOrShowProgressbar("用户统计数据同步中，请稍候");

        // Requests statistics for the logged-in user's id. The callback handles a successful
        // parse, a server-reported failure and a network error separately.
        OkGoHelper.getInstance().dcyStatisitc(FieldCollectionApplication.getCurrentUser().getId(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parses the body into a ResultNode whose data is a DcyStatisticJsonBean;
                        // a null node takes the generic failure branch.
                        ResultNode resultNode = ResultNodeUtils.getSingleDataFromJson(response.body(), DcyStatisticJsonBean.class);
                        // Only code 1 counts as success; any other code shows the server message
                        // from getMsg.
                        if (resultNode != null && resultNode.getCode() == 1) {
                            mDcyStatisticJsonBean = (DcyStatisticJsonBean) resultNode.getData();
                            // All three charts draw from mDcyStatisticJsonBean, so it is assigned
                            // before this block runs. If the fragment is no longer attached or its
                            // view is gone when the response arrives, the charts are not drawn.
                            if (getActivity() == null || getView() == null) {
                                dismissProgressbar();
                                return;
                            }
                            // Chart drawing touches views, so it is posted to the activity's UI
                            // thread.
                            requireActivity().runOnUiThread(() -> {
                                // The view can be destroyed between posting and running, so it is
                                // checked again before drawing.
                                if (getView() == null) {
                                    dismissProgressbar();
                                    return;
                                }
                                // The three calls read chartData[0], chartData[1] and
                                // numStatics[0..1] of the same bean, so the response must contain
                                // all of them.
                                initLineChart();//折线图
                                initPieChart();//饼图
                                initCountData();//条目信息
                                ToastUtils.showShort("获取个人统计情况成功");
                                dismissProgressbar();
                            });
                        } else {
                            // With a node present, the toast appends its message; without one, it
                            // shows the plain failure text.
                            ToastUtils.showShort(resultNode != null ? "获取个人统计情况失败——" + resultNode.getMsg()
                                    : "获取个人统计情况失败");
                            dismissProgressbar();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Any HTTP or transport failure lands here and only informs the user;
                        // mDcyStatisticJsonBean keeps its previous value.
                        super.onError(response);
                        ToastUtils.showShort("网络异常，获取个人统计情况失败");
                        dismissProgressbar();
                    }
                });
    }

    /**
     * 初始化上侧的统计数量
     */
    private void initCountData() {
        // numStatics is positional: index 0 is the total and index 1 the completed count. The list
        // needs at least two entries, or get throws IndexOutOfBoundsException.
        DcyStatisticJsonBean.NumStaticsBean taskTotalBean = mDcyStatisticJsonBean.getNumStatics().get(0);
        DcyStatisticJsonBean.NumStaticsBean taskCompletedBean = mDcyStatisticJsonBean.getNumStatics().get(1);

        mTvCountTotalNum.setText(taskTotalBean.getNum());
        mTvCountTotalTitle.setText(taskTotalBean.getTitle());
        mTvCountCompletedNum.setText(taskCompletedBean.getNum());
        mTvCountCompletedTitle.setText(taskCompletedBean.getTitle());
    }

    /**
     * 设置默认的数据，demo
     */
    private void initDefaultData() {
        // Builds a bean from inline sample JSON in the exact shape the drawing methods expect.
        // chartData[0] holds seven data points, seven axisX labels, a title and a unit for the
        // line chart. chartData[1] holds four values and four labels for the pie. Two numStatics
        // entries follow, each with num given as a string.
        String dcyStatisticJsonBeanString = "{\n" +
                "\t\"chartData\": [{\n" +
                "\t\t\"data\": [1, 1, 1, 1, 1, 1, 1],\n" +
                "\t\t\"title\": \"日常调查数量情况\",\n" +
                "\t\t\"axisX\": [\"周一\", \"周二\", \"周三\", \"周四\", \"周五\", \"周六\", \"周日\"],\n" +
                "\t\t\"unit\": \"个\"\n" +
                "\t}, {\n" +
                "\t\t\"title\": \"体育类型整体占比情况\",\n" +
                "\t\t\"axisX\": [\"足球场地\", \"冰雪场地\", \"健身场地\", \"室内运动场地\"],\n" +
                "\t\t\"data\": [10, 40, 80, 7]\n" +
                "\t}],\n" +
                "\t\"numStatics\": [{\n" +
                "\t\t\"title\": \"场地总数\",\n" +
                "\t\t\"num\": \"51\"\n" +
                "\t}, {\n" +
                "\t\t\"title\": \"已提交数量\",\n" +
                "\t\t\"num\": \"11\"\n" +
                "\t}]\n" +
                "}";
        // Parsing replaces mDcyStatisticJsonBean, so any later drawing call shows the sample
        // values.
        Gson gson = new Gson();
        mDcyStatisticJsonBean = gson.fromJson(dcyStatisticJsonBeanString, DcyStatisticJsonBean.class);
    }

    /**
     * 个人统计的折线图
     */
    private void initLineChart() {
        // The line chart always takes the first chartData entry.
        DcyStatisticJsonBean.ChartDataBean dcsLineDataBean = mDcyStatisticJsonBean.getChartData().get(0);
        //初始化动态数据，比如折线图的标题、单位
        String lineChartTitle = dcsLineDataBean.getTitle();
        String lineChartUnit = dcsLineDataBean.getUnit();
        // axisX supplies the text for each x position, so it must be at least as long as data, or
        // the label formatter indexes past its end.
        List<String> lineAxisX = dcsLineDataBean.getAxisX();
        List<Integer> lineDatas = dcsLineDataBean.getData();
        //设置动态数据
        mTvDailyCheckTitle.setText(lineChartTitle + "(" + lineChartUnit + ")");

        if (lineChartUnit == null || lineChartUnit.equals("")) {
        }

        // Appearance settings are applied on every call, before the data branch below.
        mLineView.setBackgroundColor(Color.WHITE);
        mLineView.getDescription().setEnabled(false);
        // 不绘制图表的网格背景
        mLineView.setDrawGridBackground(false);
        //不允许绘制图表边框
        mLineView.setDrawBorders(false);
        //拖动属性 dragXEnabled dragYEnabled
        mLineView.setDragEnabled(true);
        //无缩放
        mLineView.setScaleEnabled(false);
        //X轴、Y轴同时播放动画，时长500ms
        mLineView.animateXY(500, 500);
        //构建一个线性图标加载的数据集合
        List<Entry> values = new ArrayList<>();
        // Each value becomes an Entry at x equal to its index, so data [1, 1, 1, 1, 1, 1, 1]
        // yields the points (0,1) through (6,1).
        for (int i = 0; i < lineDatas.size(); i++) {
            float val = lineDatas.get(i);
            values.add(new Entry(i, val));
        }
        // Granularity 1 keeps labels on whole x positions, which the index-based formatter below
        // relies on.
        XAxis xAxis = mLineView.getXAxis();
        //设置label的间隔值(1个label)
        xAxis.setGranularity(1f);
        //设置X轴第0个点刻度从图表左侧开始
        xAxis.setAxisMinimum(0);
        // 顶点线性图X轴文字转换显示
        xAxis.setValueFormatter((value, axis) -> {
            // Turns an x position back into a list index: x 2.0 shows axisX.get(2), the third
            // label.
            return lineAxisX.get((int) value);
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels are tilted 45 degrees so that long category names fit side by side.
        xAxis.setLabelRotationAngle(45f);

        //右侧Y轴
        YAxis yAxizRight = mLineView.getAxisRight();
        // Only the left y axis is drawn.
        yAxizRight.setEnabled(false);

        //左侧Y轴
        YAxis yAxisLeft = mLineView.getAxisLeft();
        yAxisLeft.setXOffset(10f);

        // The y axis starts at 0 whatever the smallest value is, so counts are drawn from a zero
        // baseline.
        yAxisLeft.setAxisMinimum(0);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART); //标签显示在图表外侧
        yAxisLeft.enableAxisLineDashedLine(10f, 10f, 0f);//设置Y轴线为虚线

        // On a repeat refresh the chart already holds the dataset created in the else branch. Only
        // its values are replaced, and the chart is told to recompute and redraw, so the earlier
        // styling is kept.
        if (mLineView.getData() != null &&
                mLineView.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineView.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            mLineView.getData().notifyDataChanged();
            mLineView.notifyDataSetChanged();
            mLineView.invalidate();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "Char");
            set1.setDrawIcons(false);
            //不绘制选中点的高亮指示线
            set1.setDrawHighlightIndicators(false);
            //设置折线图的颜色
            set1.setColor(getResources().getColor(R.color.text_color_blue));
            //设置每个圆圈的颜色
            set1.setCircleColor(getResources().getColor(R.color.text_color_blue));
            set1.setMode(LineDataSet.Mode.LINEAR);
            //设置提示文字的颜色
            set1.setValueTextColor(getResources().getColor(R.color.text_color_blue));
            set1.setDrawValues(true);
            //设置拐点是否画圆圈
            set1.setDrawCircles(true);
            //设置提示文字的大小
            set1.setValueTextSize(12f);
            //设置折线的宽度
            set1.setLineWidth(3f);
            //设置拐点圆圈的半径
            set1.setCircleRadius(5f);
            //是否填充折线图下侧区域的颜色
            set1.setDrawFilled(false);
            mLineView.getLegend().setEnabled(false);
            // Point labels show whole numbers: a value of 3.0 prints as 3.
            set1.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> String.valueOf((int) value));
            // create a data object with the datasets
            LineData data = new LineData(set1);
            // set data
            mLineView.setData(data);
        }

    }

    /**
     * 设置饼图，带有百分比的饼图
     */
    private void initPieChart() {
        // The pie chart always uses the second chartData entry. Its title is applied even when the
        // early return below skips the chart.
        DcyStatisticJsonBean.ChartDataBean dcsPirDataBean = mDcyStatisticJsonBean.getChartData().get(1);
        //初始化动态数据，比如饼图的标题
        String pieChartTitle = dcsPirDataBean.getTitle();
        List<String> pieChartDisplayTitle = dcsPirDataBean.getAxisX();
        List<Integer> pieDatas = dcsPirDataBean.getData();
        //设置动态数据
        mTvPieTitle.setText(pieChartTitle);

        // With no values or no labels, the method returns after setting the title and leaves the
        // pie view with whatever data it had before.
        if (pieDatas.size() == 0 || pieChartDisplayTitle.size() == 0) {
            return;
        }

        //显示比例 而不是数值
        mPieView.setUsePercentValues(true);
        //设置空心圆的半径为2f
        mPieView.setHoleRadius(2f);
        //绘制中间的空心圆
        mPieView.setDrawHoleEnabled(true);
        //设置空心圆半径与内部实心饼圆半径之间的那个圆环半径
        mPieView.setTransparentCircleRadius(2f);
        //不显示描述
        mPieView.getDescription().setEnabled(false);
        //是否允许可以选择点，true为允许可以选择
        mPieView.setHighlightPerTapEnabled(true);
        mPieView.animateX(1000);
        //图例属性
        Legend legend = mPieView.getLegend();
        //图例位于底部
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        //设置图例的横向位置居中
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        //图例水平排列，绘制在图表外
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setFormSize(12f);
        legend.setTextSize(12f);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormToTextSpace(4f);
        //图例可以换行
        legend.setWordWrapEnabled(true);
        //饼图实例化数据实体，饼图实体是PieEntry
        List<PieEntry> entries = new ArrayList<>();

        // Each value is paired with the label at the same index, so axisX needs at least as many
        // entries as data.
        for (int i = 0; i < pieDatas.size(); i++) {
            float pieChartItem = pieDatas.get(i);
            String pieDataTitle = pieChartDisplayTitle.get(i);
            entries.add(new PieEntry(pieChartItem, pieDataTitle));
        }
        PieDataSet dataSet = new PieDataSet(entries, "Pie");
        //设置饼状图扇区之间的间隙
        dataSet.setSliceSpace(3f);
        //设置饼状图点击某一部分时扇区偏移的距离
        dataSet.setSelectionShift(5f);
        // The six colours are given to the slices in order; MPAndroidChart reuses them from the
        // start when there are more than six slices.
        ArrayList<Integer> colors = new ArrayList<>();
        for (String strColor : FieldPieColorArray) {
            colors.add(Color.parseColor(strColor));
        }
        dataSet.setColors(colors);
        //色块的标签（文字显示）
        dataSet.setLabel("");

        // With values placed outside the slices, these settings shape the connector line from each
        // slice to its label. The line starts at 80 % of the slice radius, and both of its
        // segments have length factor 1.
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(1f);
        dataSet.setValueLinePart2Length(1f);

        //数值显示在扇区外侧
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);

        // Together with setUsePercentValues(true), each slice label becomes its share of the
        // total. For example, values 10, 40, 80 and 7 sum to 137, so 80 is shown as about 58.4 %.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        // setData replaces any previous PieData, so unlike the line chart, a refresh rebuilds the
        // whole pie dataset.
        mPieView.setData(data);

        //刷新 数据
        mPieView.invalidate();
    }


    /**
     * Releases what onCreateView and onActivityCreated acquired.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
        // Unregistering stops refresh messages from starting requests for a fragment whose views
        // are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接收刷新统计数据的消息
     *
     * @param eventMsg 消息bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefreshDataMessage(EventBusMessageBean eventMsg) {
        // Only the statistics refresh flag is acted on; other flags posted on the same bus fall
        // through the switch.
        String currentMsg = eventMsg.getFlag();
        switch (currentMsg) {
            case "BUS_REFRESH_STATISTICS_FRAGMENT_DATA"://刷新统计数据
                getDcyStatisitc();
                break;
        }
    }


}
