/*
 * Wraps a list of upload_file_sign entries, first an empty ArrayList; the setter swaps in the
 * given list, null included.
 */
package com.belmelix.util.vo;

import java.util.ArrayList;
import java.util.List;

public class file_sign_list {
	private List<upload_file_sign> fileSignList = new ArrayList<upload_file_sign>(); 

	public List<upload_file_sign> getFileSignList() {
		return fileSignList;
	}

	public void setFileSignList(List<upload_file_sign> fileSignList) {
		this.fileSignList = fileSignList;
	} 
}
