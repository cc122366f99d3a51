/*
 * Keeps, for one id, a type and the local and server path strings side by side, as a plain mutable
 * holder with no checks and no link between the two path fields.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean;

public class ImageSaveInfoBean {


	/**
	 * 照片和表中id的对应
	 */
	private String info_user_and_data_id;


	/**
	 * 照片的类型
	 */

	private String info_type;


	/**
	 * 本地图片路径
	 */

	private String local_save_paths;

	/**
	 * 服务器图片路径
	 */

	private String server_save_paths;

	/**
	 * Leaves all four fields null until the setters fill them.
	 */
	public ImageSaveInfoBean() {
	}

	/**
	 * Arguments follow field order, and all four are Strings, so swapping the local and server
	 * paths still compiles and is stored without error.
	 */
	public ImageSaveInfoBean(String info_user_and_data_id, String info_type, String local_save_paths, String server_save_paths) {
		this.info_user_and_data_id = info_user_and_data_id;
		this.info_type = info_type;
		this.local_save_paths = local_save_paths;
		this.server_save_paths = server_save_paths;
	}


	public String getInfo_user_and_data_id() {
		return info_user_and_data_id;
	}

	public void setInfo_user_and_data_id(String info_user_and_data_id) {
		this.info_user_and_data_id = info_user_and_data_id;
	}

	public String getInfo_type() {
		return info_type;
	}

	public void setInfo_type(String info_type) {
		this.info_type = info_type;
	}

	public String getLocal_save_paths() {
		return local_save_paths;
	}

	public void setLocal_save_paths(String local_save_paths) {
		this.local_save_paths = local_save_paths;
	}

	public String getServer_save_paths() {
		return server_save_paths;
	}

	public void setServer_save_paths(String server_save_paths) {
		this.server_save_paths = server_save_paths;
	}
}
