package com.callador.worldwarII.model;

import java.util.List;
import java.util.Set;

/**
 * Holds members as both a list and a set; nothing here keeps the two consistent with each other.
 */
public final class UnitGroup {
	
	private List members;
	private Set memberSet;

	
	public List getMembers() {
		return members;
	}

	public void setMembers(List members) {
		this.members = members;
	}

	public void setMemberSet(Set memberSet) {
		this.memberSet = memberSet;
	}
	
	public Set getMemberSet(){
		return this.memberSet;
	}
}
