/*
 * Checks that FileManager.save, then read with the same folder and name, gives back exactly the
 * bytes saved, using the Robolectric application's storage.
 */
package com.lorvolia.m.app.common.maneger;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

	@Test
	public void aSavedPictureIsReadBackFromItsFolder() throws Exception {
		FileManager files = new FileManager(RuntimeEnvironment.getApplication());
		byte[] picture = {(byte) 0x89, 'P', 'N', 'G'};
		// The file name only has to match between save and read.
		files.save(FileManager.DIR_PICTURE, "blur_background_portrait.png", picture);
		assertArrayEquals(picture, files.read(FileManager.DIR_PICTURE, "blur_background_portrait.png"));
	}
}
