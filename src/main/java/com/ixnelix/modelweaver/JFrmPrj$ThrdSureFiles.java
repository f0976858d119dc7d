/*
 * Replaces the project's frame list with the files of an ImageInfo, away from the event thread.
 * run disables the controls, then clears FileManage and the preview. It adds each file while
 * advancing a progress bar, sorts the entries by name and refreshes the frame's list. It then
 * takes the viewer, the image size and the preview size from the first entry. Last, it applies the
 * loaded files, marks the project as unchanged and refreshes the buttons through the end task.
 */
package com.ixnelix.modelweaver;

import java.io.File;

import javax.swing.SwingUtilities;

class JFrmPrj$ThrdSureFiles extends Thread {
	public ImageInfo imageInfo = null;
	private Runnable startTask;
	private Runnable endTask;
	final JFrmPrj owner;

	public JFrmPrj$ThrdSureFiles(JFrmPrj owner, ImageInfo imageInfo) {
		this.owner = owner;
		this.startTask = new JFrmPrj$ThrdSureFiles$1(this, owner);
		this.endTask = new JFrmPrj$ThrdSureFiles$2(this, owner);
		this.imageInfo = imageInfo;
	}

	@Override
	public void run() {
		boolean flag = JFrmPrj.controlFlag;

		try {
			SwingUtilities.invokeAndWait(this.startTask);
		} catch (Exception e) {
			e.printStackTrace();
		}

		File[] files = this.imageInfo.getFiles();
		// The list is cleared before the adds, so the loaded files replace any frames already held
		// instead of joining them.
		FileManage.clear();
		this.owner.preview.setImage(null);
		int count = files.length;
		if (!flag) {
			float step;
			if (count > 0) {
				// With 4 files the step is 25, so the bar shows 25, 50, 75 and 100 before it is
				// reset to 0.
				step = 100.0F / files.length;
				float progress = 0.0F;
				this.owner.progressBar.setValue((int)progress);

				for (int i = 0; i < files.length; ++i) {
					FileManage.add(i, files[i], this.imageInfo);
					progress += step;
					this.owner.progressBar.setValue((int)progress);
					PrcState.updateMemoryLabels();
					if (flag) {
						break;
					}
				}

				this.owner.progressBar.setValue(0);
				System.gc();
			}

			FileManage.sortByName();
			this.owner.updateFileList();
			// count now holds the list size after sorting, and the next block uses it to decide
			// whether to select the first entry.
			count = this.owner.fileList.getModel().getSize();
		}

		if (!flag) {
			if (count > 0) {
				this.owner.fileList.setSelectedIndex(0);
			}

			PTInfo.setViewer(FileManage.get(0).getViewer());
			PTInfo.setProperties(FileManage.get(0).getImageSize());
			PreInfo.setWidth(PTInfo.getPreviewWidth());
			// From here count holds the preview height, which the next statement stores in
			// PreInfo.
			count = PTInfo.getPreviewHeight();
		}

		PreInfo.setHeight(count);
		JFrmPrj.applyLoadedFiles(this.owner);
		JFrmPrj.setChanged(this.owner, false);
		System.gc();

		try {
			SwingUtilities.invokeAndWait(this.endTask);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
