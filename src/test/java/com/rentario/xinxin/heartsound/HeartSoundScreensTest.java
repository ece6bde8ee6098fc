/*
 * Opens each wish screen through Robolectric with an Intent built as its caller builds it, then
 * checks what the screen shows from the Intent extras and from values saved beforehand with
 * SharePrefUtil. setUp clears every saved value and sets the session uuid before each test, so a
 * screen sees only what that test saved. The helpers open a screen, read a TextView by id or the
 * title bar, and unwrap a list's header/footer adapter so a row can be built directly with
 * getView. Helpers run no request handling of their own, so the rows checked here come from cached
 * JSON or from the extras.
 */
package com.rentario.xinxin.heartsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.dortanor.wishapi.music.MusicSearchResult;

import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.domain.WishPic;
import com.rentario.xinxin.testing.StandIn;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.SharePrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The wish screens opened as their callers open them (no server: requests simply go unanswered),
 * and what each shows from its extras and from what the app keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartSoundScreensTest {

	@Before
	public void setUp() {
		// Saved lists, search keys and the publish draft from an earlier test would otherwise show
		// up in the screens under test.
		SharePrefUtil.clear();
		// publishedWishesAreTitledForTheirOwner relies on this value: it passes "me" as
		// key_user_id and expects the own-list title 我的心声.
		CSession.getInst().setUuid("me");
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so views are
		// inflated and onCreate has read the extras and cached data before any assertion runs.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String title(Activity screen) {
		// Looked up from the decor view so the search covers the whole window, not only the
		// content layout.
		return text(screen.getWindow().getDecorView(), R.id.tv_titlebar_title);
	}

	/** The adapter the list was given, without the header/footer wrapper. */
	private static ListAdapter adapter(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// With a header or footer the list wraps the given adapter, and the wrapper's positions
		// and count include those extra rows; unwrapping keeps position 0 on the first item.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static View row(ListView list, int position) {
		// The row is built fresh with no convertView instead of read from a laid-out child, so it
		// works although the list was never measured or drawn.
		return adapter(list).getView(position, null, list);
	}

	/**
	 * Fills only the fields the list and detail screens display; the tests below use type 0 for a
	 * text wish and type 1 for one with pictures.
	 */
	private static WishMsg wish(int id, String uid, int type, String text) {
		WishMsg wish = new WishMsg();
		wish.id = id;
		wish.uid = uid;
		wish.type = type;
		wish.sceneText = text;
		wish.nickname = "小安";
		wish.gender = 2;
		wish.city = "杭州";
		wish.sendTime = System.currentTimeMillis();
		return wish;
	}

	@Test
	public void feedShowsTheCachedRecommendationsAndSwitchesTabs() {
		// The feed reads this saved JSON list when it opens, which is where the first row's text,
		// nickname and city come from.
		SharePrefUtil.saveString("recommend_list",
				DataUtil.getGsonInst().toJson(Arrays.asList(wish(1, "u1", 0, "今天的风很温柔"))));
		HeartSoundActivity feed = open(HeartSoundActivity.class, intent(HeartSoundActivity.class));

		assertEquals("邂逅", title(feed));
		assertTrue(feed.tv_recormmend.isChecked());
		View row = row(feed.recommend_list.getRefreshableView(), 0);
		assertEquals("今天的风很温柔", text(row, R.id.tv_title));
		assertEquals("小安", text(row, R.id.tv_nick));
		assertEquals("杭州", text(row, R.id.tv_location));

		// The tab switch is checked through the checked state of both tabs, which must flip
		// together.
		feed.tv_nearby.performClick();
		assertTrue(feed.tv_nearby.isChecked());
		assertFalse(feed.tv_recormmend.isChecked());
		// The gender filter is offered on the nearby tab only.
		assertEquals(View.VISIBLE, feed.btn_img_next.getVisibility());
	}

	@Test
	public void wishDetailShowsATextWishAndOpensAPictureWishsPictures() {
		Intent textIntent = intent(WishActivity.class).putExtra("key_wish", wish(2, "u2", 0, "想找人一起看海"));
		WishActivity text = open(WishActivity.class, textIntent);
		assertEquals("心声详情", title(text));
		assertEquals("想找人一起看海", text.tv_content.getText().toString());
		assertEquals("小安", text.tv_nick.getText().toString());
		// A text wish keeps the picture area layout_1 hidden.
		assertEquals(View.GONE, text.layout_1.getVisibility());

		WishMsg pictures = wish(3, "u2", 1, "今天拍的晚霞");
		pictures.picInfo = new WishPic();
		pictures.picInfo.urlList = new ArrayList<String>(
				Arrays.asList("http://pics.example/a.jpg", "http://pics.example/b.jpg"));
		WishActivity detail = open(WishActivity.class, intent(WishActivity.class).putExtra("key_wish", pictures));
		assertEquals(View.VISIBLE, detail.layout_1.getVisibility());
		// With pictures, the picture area shows and the single-image view iv_img stays hidden.
		assertEquals(View.GONE, detail.iv_img.getVisibility());

		// Tapping the second picture starts the viewer; its Intent is taken from the shadow and
		// opened by hand.
		detail.iv_img_2.performClick();
		Intent viewer = shadowOf(detail).getNextStartedActivity();
		assertEquals(ShowImageActivity.class.getName(), viewer.getComponent().getClassName());
		ShowImageActivity shown = open(ShowImageActivity.class, viewer);
		// tv_index reads one-based position over count: the second of two URLs shows 2/2.
		assertEquals("2/2", text(shown.getWindow().getDecorView(), R.id.tv_index));
	}

	@Test
	public void viewerShowsLocalPhotosFromTheGivenIndexAndATapClosesIt() {
		Intent photos = intent(ShowImageActivity.class)
				.putStringArrayListExtra("photos", new ArrayList<String>(
						Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/DCIM/c.jpg")))
				.putExtra("KEY_IS_LOCAL", true)
				.putExtra("index", 2);
		ShowImageActivity viewer = open(ShowImageActivity.class, photos);
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);

		// index is zero-based, so index 2 puts the pager on the third of three photos and the
		// label reads 3/3.
		assertEquals(2, pager.getCurrentItem());
		assertEquals("3/3", text(pager.getRootView(), R.id.tv_index));
		// A tap on a page view, here the pager's first child, finishes the viewer.
		pager.getChildAt(0).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void musicSearchShowsTheLastSearchAgain() {
		MusicSearchResult song = new MusicSearchResult();
		song.musicID = "1770409076";
		song.songName = "晴天";
		song.singerName = "周杰伦";
		song.albumName = "叶惠美";
		// Both values are needed: the saved key refills the search box and the saved list refills
		// the rows without a new search.
		SharePrefUtil.saveString("music_search_list", DataUtil.getGsonInst().toJson(Arrays.asList(song)));
		SharePrefUtil.saveString("music_search_key", "晴天");
		MusicSearchActivity search = open(MusicSearchActivity.class, intent(MusicSearchActivity.class));

		assertEquals("音乐", title(search));
		assertEquals("晴天", search.searchView.getText().toString());
		View row = row(search.ptrLv.getRefreshableView(), 0);
		assertEquals("晴天", text(row, R.id.tv_song));
		// The second line joins singer and album name with one space.
		assertEquals("周杰伦 叶惠美", text(row, R.id.tv_song_album));
	}

	@Test
	public void movieSearchStartsEmptyWithItsTip() {
		MovieSearchActivity search = open(MovieSearchActivity.class, intent(MovieSearchActivity.class));

		assertEquals("电影搜索", title(search));
		assertEquals(View.VISIBLE, search.iv_publish_tip.getVisibility());
		// Nothing is saved for films, so the list opens with zero items while the tip stays
		// visible.
		assertEquals(0, adapter(search.ptrLv.getRefreshableView()).getCount());
	}

	@Test
	public void publishingTakesUpTheDraftWithOnlyTheAddPictureCell() {
		// A draft saved under PUBLISH_EDITING is loaded into the edit box when the screen opens.
		SharePrefUtil.saveString("PUBLISH_EDITING", "写了一半的心事");
		PublishPicActivity publish = open(PublishPicActivity.class, intent(PublishPicActivity.class));

		assertEquals("说心事", title(publish));
		assertEquals("写了一半的心事", publish.edit_content.getText().toString());
		// With no picture chosen the grid holds only the add-picture cell, so its count is 1;
		// PublishJobsTest shows one picked picture making it 2.
		assertEquals(1, ((BaseAdapter) publish.table_pics.getAdapter()).getCount());
	}

	@Test
	public void publishedWishesAreTitledForTheirOwner() {
		Intent mine = intent(MinePublishActivity.class).putExtra("cmd", MinePublishActivity.CMD_USER_PUBLISH)
				.putExtra("key_user_id", "me").putExtra("nick_name", "我");
		assertEquals("我的心声", title(open(MinePublishActivity.class, mine)));

		Intent other = intent(MinePublishActivity.class).putExtra("cmd", MinePublishActivity.CMD_USER_PUBLISH)
				.putExtra("key_user_id", "u9").putExtra("nick_name", "小北");
		MinePublishActivity list = open(MinePublishActivity.class, other);
		// The other user's title and empty-list label are checked only after StandIn.answered()
		// has returned.
		StandIn.answered();
		assertEquals("小北的心声", title(list));
		assertEquals(View.GONE, list.tv_list_null.getVisibility());
	}
}
