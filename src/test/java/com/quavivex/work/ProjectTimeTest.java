package com.quavivex.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.quavivex.community.R;
import com.quavivex.main.activity.ChooseConstructionFiledMulitTreeActivity;
import com.quavivex.work.projecttime.ConstructionFiled;

import org.junit.Test;

public class ProjectTimeTest extends WorkAppTest {

	@Test
	public void theFieldChooserListsEveryConstructionsFieldsAndReturnsThePickedOne() {
		Activity chooser = start(ChooseConstructionFiledMulitTreeActivity.class);
		ListView list = (ListView) chooser.findViewById(R.id.lvFiled);
		tapRow(list, 2);
		assertEquals(4, list.getCount());
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		ConstructionFiled picked = (ConstructionFiled) shadowOf(chooser).getResultIntent()
				.getSerializableExtra("CONSTRUCTION_FILED");
		assertEquals("喷锚", picked.getFieldName());
		assertEquals("平方米", picked.getUnit());
	}
}
