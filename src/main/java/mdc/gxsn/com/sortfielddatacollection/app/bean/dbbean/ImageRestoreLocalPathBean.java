/*
 * Pairs an image id with a string of local backup paths in a plain holder with no logic; unlike
 * DCDWBean, it is not Serializable.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean;

public class ImageRestoreLocalPathBean {

	/**
	 * 照片和表中id的对应
	 */
	private String image_restore_id;

	/**
	 * 本地图片备份路径
	 */

	private String image_backup_local_paths;


	public ImageRestoreLocalPathBean() {
	}
	
	/**
	 * Stores both strings as given; the paths value is kept whole and is not split.
	 */
	public ImageRestoreLocalPathBean(String image_restore_id, String image_backup_local_paths) {
		this.image_restore_id = image_restore_id;
		this.image_backup_local_paths = image_backup_local_paths;
	}


	public String getImage_restore_id() {
		return image_restore_id;
	}

	public void setImage_restore_id(String image_restore_id) {
		this.image_restore_id = image_restore_id;
	}

	public String getImage_backup_local_paths() {
		return image_backup_local_paths;
	}

	public void setImage_backup_local_paths(String image_backup_local_paths) {
		this.image_backup_local_paths = image_backup_local_paths;
	}
}
