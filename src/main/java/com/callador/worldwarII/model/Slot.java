package com.callador.worldwarII.model;

public final class Slot {
	
	private boolean selected;
	private UnitState plan;
	private Integer index;

	public Integer getIndex() {
		return index;
	}

	public void setPlan(UnitState plan) {
		this.plan = plan;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public UnitState getPlan() {
		return plan;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Only index is compared, so slots with different plans or selection state are equal if their
	 * indexes are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		
		boolean rtnValue = true;
		
		if (this == obj){
			rtnValue = true;
		} else if (obj instanceof Slot){
			rtnValue = (this.index == null ? ((Slot) obj).index == null : this.index.equals(((Slot) obj).index));
		} else{
			rtnValue = false;
		}
		
		return rtnValue;
	}

	@Override
	public int hashCode() {
		return (index == null ? 0 : index.hashCode()) * 117;
	}
}
