package com.app.ezbottleservice.pojo;

/**
 * How many bottles of one child of the bottle menu are chosen: group and child position of the
 * expandable list, and the count.
 */
public class BottleCountandTotalPriceModel {

	private int groupId, childId, mCount;

	public BottleCountandTotalPriceModel(int groupId, int childId, int count) {
		this.groupId = groupId;
		this.childId = childId;
		this.mCount = count;
	}

	public int getGroupId() {
		return groupId;
	}

	public int getChildId() {
		return childId;
	}

	public int getmCount() {
		return mCount;
	}

}
