package net.youmi.android.download;

/**
 * The id of a download task within its group, as a download record keeps it.
 */
public class TaskId {

	private int groupId;

	/**
	 * The hashCode of the download id, e.g. "tower.apk".hashCode() in the test.
	 */
	private int id;

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
