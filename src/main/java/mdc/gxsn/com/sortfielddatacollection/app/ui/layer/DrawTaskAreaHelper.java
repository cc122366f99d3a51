/*
 * Loads the boundary of one task area as GeoJSON and draws it as a fill, an orange outline and red
 * labels. loadTaskAreaDataAndDrawLayer looks first in the database through the DAO. If reading
 * that row throws SQLiteBlobTooBigException, it uses a JSON file on disk instead, but only a file
 * larger than 1 MB. If both give nothing, it asks the server, stores the reply in the database
 * (and also in the file when the blob exception happened), and draws. mDrawTaskAreaGeoJson holds
 * the loaded text and is read by the drawing, camera and polygon methods.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.layer;

import android.content.Context;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.graphics.Color;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TaskMapAreaBean;
import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.TaskMapAreaBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MapConvertUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;

import org.json.JSONObject;

public class DrawTaskAreaHelper extends BaseLayerHelper {

    /**
     * A code longer than six characters keeps its first six and gets six zeros added: "123456789"
     * becomes "123456000000". Shorter codes are kept as they are. The result is the database key,
     * the file name and the server query, so all three always agree.
     */
    public DrawTaskAreaHelper(Context context,
                              MapboxMap mapboxMap,
                              String taskAreaCode) {
        super(context, mapboxMap);

        //地图区划代码超过6位时，后6位直接设置为000000
        if (taskAreaCode.length() > 6) {
            this.mTaskAreaCode = taskAreaCode.substring(0, 6) + "000000";
        } else {
            this.mTaskAreaCode = taskAreaCode;
        }
    }

    /**
     * Public, unlike the other ids, so code outside this class can refer to the fill layer, for
     * example to place its own layers or query features.
     */
    public static final String LAYER_ID_TASK_AREA_FILL = "LAYER_ID_TASK_AREA_FILL";

    private static final String LAYER_ID_TASK_AREA_LINE = "LAYER_ID_TASK_AREA_LINE";
    private static final String LAYER_ID_TASK_AREA_SYMBOL = "LAYER_ID_TASK_AREA_SYMBOL";

    private static final String SOURCE_ID_TASK_AREA = "SOURCE_ID_TASK_AREA";

    private final String mTaskAreaCode;
    /**
     * Null until a load succeeds; the drawing, camera and polygon methods read it.
     */
    private String mDrawTaskAreaGeoJson;

    public String getDrawTaskAreaGeoJson() {
        return mDrawTaskAreaGeoJson;
    }

    /**
     * 获取GeoJson中所有Polygon、MultiPolygon的集合
     */
    public List<Polygon> getDrawTaskAreaAllPolygonList() {
        // Returns null when nothing is loaded or parsing throws. Returns an empty list when the
        // text holds no Polygon or MultiPolygon.
        if (TextUtils.isEmpty(mDrawTaskAreaGeoJson)) {
            return null;
        }

        List<Polygon> aimPolygonList = new ArrayList<>();
        try {
            // "FeatureCollection" is tested before "Feature" because the first contains the
            // second. Text that matches neither, such as a bare geometry, gives an empty list.
            if (mDrawTaskAreaGeoJson.contains("FeatureCollection")) {
                List<Feature> featureList = FeatureCollection.fromJson(mDrawTaskAreaGeoJson).features();
                for (Feature feature : featureList) {
                    Geometry geometry = feature.geometry();
                    if (geometry instanceof MultiPolygon) {
                        // A MultiPolygon is split into its polygons, so the list holds only single
                        // polygons.
                        aimPolygonList.addAll(((MultiPolygon) geometry).polygons());
                    } else if (geometry instanceof Polygon) {
                        aimPolygonList.add((Polygon) geometry);
                    }
                }
            } else if (mDrawTaskAreaGeoJson.contains("Feature")) {
                Geometry geometry = Feature.fromJson(mDrawTaskAreaGeoJson).geometry();
                if (geometry instanceof MultiPolygon) {
                    aimPolygonList.addAll(((MultiPolygon) geometry).polygons());
                } else if (geometry instanceof Polygon) {
                    aimPolygonList.add((Polygon) geometry);
                }
            }
            return aimPolygonList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A fallback file is used only if it is larger than this, so a file at or under 1 MB is
     * ignored and the code goes to the network.
     */
    private static final long FILE_LENGTH_1_MB = 1 * 1024 * 1024L;

    /**
     * 删除本地任务区数据
     */
    public void deleteLocalTaskAreaData() {
        // The database row and the fallback file both use the normalized area code, so both copies
        // are removed together.
        TaskMapAreaBeanDao dao = ActionDaoManager.getInstance(mContext).getDaoSession().getTaskMapAreaBeanDao();
        //需要detachAll清理资源
        dao.detachAll();
        dao.deleteByKey(mTaskAreaCode);
        File saveFileWhenDrawFailed = new File(FieldCollectionConstant.SavePath.INNER_TASK_AREA_JSON_FILE_DIR, mTaskAreaCode + ".json");
        if (saveFileWhenDrawFailed.exists()) {
            saveFileWhenDrawFailed.delete();
        }
    }

    public void loadTaskAreaDataAndDrawLayer(final OnLoadTaskAreaDataStatusCallback onLoadTaskAreaDataStatusCallback) {
        if (onLoadTaskAreaDataStatusCallback != null) {
            onLoadTaskAreaDataStatusCallback.onStart();
        }
        //如果数据库存储异常，就需要使用本地文本存储任务区地图数据
        final File saveFileWhenDrawFailed = new File(FieldCollectionConstant.SavePath.INNER_TASK_AREA_JSON_FILE_DIR, mTaskAreaCode + ".json");
        TaskMapAreaBeanDao dao = ActionDaoManager.getInstance(mContext).
                getDaoSession().getTaskMapAreaBeanDao();
        TaskMapAreaBean dbTaskAreaBean = null;
        //是否出现了android.database.sqlite.SQLiteBlobTooBigException
        boolean isHasSqlTooBigException;
        try {
            //重新搜索前，需要detachAll清理资源
            dao.detachAll();
            // load returns null when no row has this key, and that leads to the network branch
            // below.
            dbTaskAreaBean = dao.load(mTaskAreaCode);
            isHasSqlTooBigException = false;
        } catch (SQLiteBlobTooBigException e) {
            e.printStackTrace();
            isHasSqlTooBigException = true;
            //因为该异常，所以这里需要使用本地文本数据//如果存在文件
            if (saveFileWhenDrawFailed.exists()) {
                if (saveFileWhenDrawFailed.length() > FILE_LENGTH_1_MB) {
                    String tempGeoJson = FileIOUtils.readFile2String(saveFileWhenDrawFailed);
                    // Text that is blank or just "null" is rejected, which leaves the bean null
                    // and sends the load to the network.
                    if (!TextUtils.isEmpty(tempGeoJson) && !tempGeoJson.trim().equals("null")) {
                        dbTaskAreaBean = new TaskMapAreaBean(mTaskAreaCode, tempGeoJson);
                    }
                }
            }
        }

        // A row that exists but has no JSON is treated as missing.
        if (dbTaskAreaBean == null || dbTaskAreaBean.getMapAreaJson() == null) {
            //然后再网络加载
            if (!NetUtil.isConnected(mContext)) {
                if (onLoadTaskAreaDataStatusCallback != null) {
                    onLoadTaskAreaDataStatusCallback.onDrawFailed();
                }
                ToastUtils.showShort("任务区加载失败——网络未连接");
                return;
            }
            // Copies into final locals so the anonymous callback can read them after this method
            // has returned.
            final TaskMapAreaBeanDao finalDao = dao;
            final boolean finalIsHasSqlTooBigException = isHasSqlTooBigException;
            OkGoHelper.getInstance().getGeoJson(mTaskAreaCode, "1",
                    new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (response.body() != null) {
                                ResultNode<String> resultNode =
                                        ResultNodeUtils.getRawSringDataFromJson(response.body());
                                // Only result code 1 is taken as success; any other code shows the
                                // server's message and ends in onDrawFailed.
                                if (resultNode != null && resultNode.getCode() == 1) {
                                    String originalDataString = resultNode.getData();
                                    try {
                                        JSONObject rootObject = new JSONObject(originalDataString);
                                        // Draws only the "geojson" object inside the data.
                                        // getJSONObject throws if it is missing, and the catch
                                        // below reports a parse failure.
                                        JSONObject jsonObject = rootObject.getJSONObject("geojson");
                                        String realMapAreaDataString = jsonObject.toString();
                                        if (TextUtils.isEmpty(realMapAreaDataString) || realMapAreaDataString.equals("null")) {
                                            ToastUtils.showShort("任务区加载失败——地图数据为空，请联系管理员");
                                        } else {
                                            //缓存在本地

                                            TaskMapAreaBean taskAreaBean = new TaskMapAreaBean(
                                                    mTaskAreaCode, realMapAreaDataString);
                                            // insertOrReplace keys the row by the area code, so
                                            // the next load can be served from the database.
                                            finalDao.insertOrReplace(taskAreaBean);
                                            //存在android.database.sqlite.SQLiteBlobTooBigException时
                                            //数据库读取不了，就直接本地文本缓存了
                                            if (finalIsHasSqlTooBigException) {
                                                // The file is written only after the blob exception,
                                                // since that exception means the database row cannot
                                                // be read back.
                                                FileIOUtils.writeFileFromString(saveFileWhenDrawFailed, realMapAreaDataString);
                                            }
                                            mDrawTaskAreaGeoJson = realMapAreaDataString;
                                            // Draws below the annotation points layer id, so the
                                            // area stays under markers.
                                            addOrReplaceSourceAndAllLayersBelowLayer("com.mapbox.annotations.points");
                                            if (onLoadTaskAreaDataStatusCallback != null) {
                                                onLoadTaskAreaDataStatusCallback.onDrawSuccess();
                                            }
                                            //就不用判断后面的了
                                            return;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtils.showShort("任务区加载失败——地图数据解析出现异常，请联系管理员");
                                    }
                                } else {
                                    ToastUtils.showShort(
                                            resultNode == null ? "任务区加载失败" : "任务区加载失败——"
                                                    + resultNode.getMsg());
                                }
                            } else {
                                ToastUtils.showShort("未查询到地图数据，请联系管理员");
                            }
                            if (onLoadTaskAreaDataStatusCallback != null) {
                                onLoadTaskAreaDataStatusCallback.onDrawFailed();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            ToastUtils.showShort("任务区加载失败——网络异常，请稍后再试");
                            if (onLoadTaskAreaDataStatusCallback != null) {
                                onLoadTaskAreaDataStatusCallback.onDrawFailed();
                            }
                        }
                    });
        } else {
            // The database or file path draws at once and reports success before this method
            // returns.
            mDrawTaskAreaGeoJson = dbTaskAreaBean.getMapAreaJson();
            addOrReplaceSourceAndAllLayersBelowLayer("com.mapbox.annotations.points");
            if (onLoadTaskAreaDataStatusCallback != null) {
                onLoadTaskAreaDataStatusCallback.onDrawSuccess();
            }
        }
    }


    /**
     * belowLayerId is not used; the stack is always placed under "com.mapbox.annotations.points".
     * From top to bottom it is labels, outline, fill, each added below the one above it.
     */
    @Override
    public void addOrReplaceSourceAndAllLayersBelowLayer(String
                                                                 belowLayerId) {
        if (mMapboxMap == null) {
            return;
        }
        Style style = mMapboxMap.getStyle();
        if (style == null) {
            return;
        }

        // Clears the old drawing first so the fixed ids can be added again.
        removeAllLayersAndSource();

        if (TextUtils.isEmpty(mDrawTaskAreaGeoJson)) {
            return;
        }
        style.addSource(new GeoJsonSource(SOURCE_ID_TASK_AREA, mDrawTaskAreaGeoJson));

        //文字
        SymbolLayer symbolLayer = new SymbolLayer(LAYER_ID_TASK_AREA_SYMBOL, SOURCE_ID_TASK_AREA);
        symbolLayer.setProperties(
                PropertyFactory.textFont(new String[]{"WenQuanYi Micro Hei Mono"}),
                PropertyFactory.textColor(mContext.getResources().getColor(R.color.color_main_red)),
                PropertyFactory.textSize(12f),
                PropertyFactory.textField("{NAME}\n{AREA_CODE}"));
        style.addLayerBelow(symbolLayer, "com.mapbox.annotations.points");

        LineLayer lineLayer = new LineLayer(LAYER_ID_TASK_AREA_LINE, SOURCE_ID_TASK_AREA);
        lineLayer.setProperties(
                PropertyFactory.lineWidth(2f),
                PropertyFactory.lineColor(Color.parseColor("#ff6600")));
        style.addLayerBelow(lineLayer, symbolLayer.getId());

        FillLayer fillLayer = new FillLayer(LAYER_ID_TASK_AREA_FILL, SOURCE_ID_TASK_AREA);
        fillLayer.setProperties(
                PropertyFactory.fillOpacity(0.1f)
        );
        style.addLayerBelow(fillLayer, lineLayer.getId());
    }

    @Override
    public void removeAllLayersAndSource() {
        if (mMapboxMap == null) {
            return;
        }
        Style style = mMapboxMap.getStyle();
        if (style == null) {
            return;
        }

        // Removes all three layers before the source, because a source still used by a layer
        // cannot be removed.
        if (style.getLayer(LAYER_ID_TASK_AREA_FILL) != null) {
            style.removeLayer(LAYER_ID_TASK_AREA_FILL);
        }
        if (style.getLayer(LAYER_ID_TASK_AREA_LINE) != null) {
            style.removeLayer(LAYER_ID_TASK_AREA_LINE);
        }
        if (style.getLayer(LAYER_ID_TASK_AREA_SYMBOL) != null) {
            style.removeLayer(LAYER_ID_TASK_AREA_SYMBOL);
        }
        if (style.getSource(SOURCE_ID_TASK_AREA) != null) {
            style.removeSource(SOURCE_ID_TASK_AREA);
        }
    }

    @Override
    public void moveMapCamera(boolean isAnimate) {
        if (TextUtils.isEmpty(mDrawTaskAreaGeoJson)) {
            return;
        }
        List<LatLng> allLatLngList = MapConvertUtils.getAllLatLngListFromGeoJson(mDrawTaskAreaGeoJson);
        // An empty coordinate list leaves the camera where it is, and the toast below then reports
        // that the area could not be parsed.
        MapMoveCameraUtils.moveCameraByLatlngList(mMapboxMap, allLatLngList, isAnimate);
        if (allLatLngList.isEmpty()) {
            ToastUtils.showLong("当前地图" + mTaskAreaCode + "解析异常，无法调整地图缩放位置——请联系管理员处理");
        }
    }

    @Override
    public String getMostBottomLayerId() {
        // The fill is the lowest of the three layers, so it is the anchor for putting other layers
        // under the whole task area.
        return LAYER_ID_TASK_AREA_FILL;
    }

    /**
     * Each path through loadTaskAreaDataAndDrawLayer calls onStart first and ends in either
     * onDrawSuccess or onDrawFailed. On the network path that end comes later, from the HTTP
     * callback.
     */
    public interface OnLoadTaskAreaDataStatusCallback {
        void onStart();

        void onDrawSuccess();

        void onDrawFailed();
    }
}
