/*
 * Drives the book screen end to end under Robolectric. Each test starts the manifest's launcher
 * activity and reaches the fragment shown by the navigation host. It then opens that fragment with
 * source and page arguments, types, clicks views or menu items, and answers dialogs. After each
 * step it drains the main looper so posted work, such as ad loads and navigation, has run. It then
 * checks the PDF view's page and background, the page label, the "my-pref" preferences, the
 * bookmarks table, the current destination and the ad stubs' logs.
 */
package com.example.urduinkotlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.example.urduinkotlan.fragment.BookFragment;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdView;
import com.nextguidance.pakistanifoodrecipes.foodeasyrecipesurdu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import bookmark.BookmarkDatabase;

@RunWith(RobolectricTestRunner.class)
public class BookFragmentTest {
    /**
     * Set by launch(); every helper below reads views, menus and preferences through it, so each
     * test calls launch() first.
     */
    private FragmentActivity activity;

    /** Starts the app as the launcher does: the MAIN/LAUNCHER activity of the manifest. */
    @SuppressWarnings("unchecked")
    private void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launcher through the package manager exercises the manifest's
        // MAIN/LAUNCHER entry instead of naming an activity class.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the navigation host has
        // built its start destination before idle() runs posted work.
        activity = (FragmentActivity) Robolectric.buildActivity(launcher, intent).setup().get();
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper; the ad stubs post their load and preload
        // callbacks there, so assertions after this see their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private Fragment shown() {
        // The navigation host makes its current destination the primary navigation fragment, so
        // after each navigate this returns the new fragment rather than the previous one.
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private <T extends View> T view(int id) {
        return shown().requireView().findViewById(id);
    }

    private PDFView pdf() {
        return view(R.id.pdfView);
    }

    private String label() {
        return this.<TextView>view(R.id.pageNumberText).getText().toString();
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("my-pref", Context.MODE_PRIVATE);
    }

    /** Opens the book as another screen does, with a source and a page. */
    private void open(String source, int page) {
        Bundle args = new Bundle();
        // "pageNumber" carries the source name (page, bookmark, resume or night) and
        // "pageBypageNumber" carries the page to open.
        args.putString("pageNumber", source);
        args.putInt("pageBypageNumber", page);
        nav().navigate(R.id.bookFragment, args);
        idle();
    }

    private void click(int itemId) {
        // Robolectric's clickMenuItem hands the item to the activity as if it were chosen from the
        // options menu; the idle that follows lets any navigation it starts finish.
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    private Menu menu() {
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    private int background() {
        // The PDFView in use sets a plain background colour when it loads, which Android keeps as
        // a ColorDrawable, so the cast holds after a load.
        return ((ColorDrawable) pdf().getBackground()).getColor();
    }

    @Test
    public void startOpensTheBookAtPageZero() throws Exception {
        launch();
        assertEquals("BookFragment", shown().getClass().getSimpleName());
        assertEquals(0, pdf().getCurrentPage());
        assertEquals(View.GONE, view(R.id.loadingLayout).getVisibility());
        assertEquals("0", label());
        assertNotEquals(View.VISIBLE, view(R.id.searchLayout).getVisibility());
        assertTrue(menu().findItem(R.id.search).isVisible());
    }

    @Test
    public void eachSourceOpensItsPageKeptWithinTheBook() throws Exception {
        launch();
        // Saved page 2 is what the resume and night sources, and a fragment without arguments,
        // must show instead of their page argument: open("resume", 4) and open("night", 4) both
        // give the label "2".
        prefs().edit().putInt("pageNumberSP", 2).commit();
        open("page", 3);
        assertEquals(3, pdf().getCurrentPage());
        assertEquals("3", label());
        open("bookmark", 1);
        assertEquals("1", label());
        open("resume", 4);
        assertEquals("2", label());
        assertEquals(Color.WHITE, background());
        open("night", 4);
        assertEquals("2", label());
        assertEquals(Color.BLACK, background());
        // Page 99 must be held to 4, the last page index, because the PDF view keeps the current
        // page between 0 and the page count minus one.
        open("page", 99);
        assertEquals("4", label());

        // Without an arguments bundle no source matches, so the label keeps the saved page.
        BookFragment bare = new BookFragment();
        // commitNow attaches the fragment and creates its view before returning, so its label can
        // be read without idling.
        host().getChildFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, bare).commitNow();
        assertEquals("2", ((TextView) bare.requireView().findViewById(R.id.pageNumberText)).getText().toString());
    }

    @Test
    public void goSavesANumberAndReopensAsResumeButRefusesLetters() throws Exception {
        launch();
        Fragment first = shown();
        this.<EditText>view(R.id.pageInput).setText("abc");
        view(R.id.goButton).performClick();
        idle();
        assertEquals("Please enter only number", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("pageNumberSP"));
        assertSame(first, shown());

        // A number is saved as pageNumberSP, and the book reopens as a new fragment with the
        // resume source, so the label shows the saved 3.
        this.<EditText>view(R.id.pageInput).setText("3");
        view(R.id.goButton).performClick();
        idle();
        assertEquals(3, prefs().getInt("pageNumberSP", 0));
        assertNotSame(first, shown());
        assertEquals("resume", shown().requireArguments().getString("pageNumber"));
        assertEquals("3", label());
    }

    @Test
    public void searchItemShowsThenHidesTheJumpBar() throws Exception {
        launch();
        click(R.id.search);
        assertEquals(View.VISIBLE, view(R.id.searchLayout).getVisibility());
        // The flag preference follows the bar: 0 after it is shown and 1 after it is hidden; the
        // default of -1 tells an unwritten flag apart.
        assertEquals(0, prefs().getInt("flag", -1));
        click(R.id.search);
        assertEquals(View.GONE, view(R.id.searchLayout).getVisibility());
        assertEquals(1, prefs().getInt("flag", -1));
    }

    private void answerBookmarkDialog(int button) {
        click(R.id.add_boookmark);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Bookmark", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Do you want to bookmark this page?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void addBookmarkStoresThePageOnlyOnYes() throws Exception {
        launch();
        open("page", 2);
        // No is answered before Yes, so exactly one row holding "2" shows that No stored nothing
        // and Yes stored the current page as text.
        answerBookmarkDialog(DialogInterface.BUTTON_NEGATIVE);
        answerBookmarkDialog(DialogInterface.BUTTON_POSITIVE);
        // Opens a separate helper on the same bookmarks.db the fragment writes; try-with-resources
        // closes the cursor.
        try (Cursor rows = new BookmarkDatabase(activity).getReadableDatabase().rawQuery("SELECT pageNumber FROM bookmarks", null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("2", rows.getString(0));
        }
    }

    private void assertModeItems(boolean dayVisible) {
        assertEquals(dayVisible, menu().findItem(R.id.action_dayMode).isVisible());
        assertEquals(!dayVisible, menu().findItem(R.id.action_nightMode).isVisible());
    }

    @Test
    public void readingModesReopenAtTheCurrentPageAndDayNightSwapItems() throws Exception {
        launch();
        open("page", 3);
        // Switching layout mode must keep the reader on page 3 rather than send them back to page
        // 0.
        for (int mode : new int[] {R.id.action_paginatedMode, R.id.action_scrollingMode, R.id.action_verticalPagination}) {
            click(mode);
            assertEquals(3, pdf().getCurrentPage());
            assertEquals("3", label());
        }
        click(R.id.action_nightMode);
        assertEquals(Color.BLACK, background());
        assertEquals("night", prefs().getString("mode", null));
        assertModeItems(true);
        // invalidateOptionsMenu rebuilds the options menu, and the same visibility must come back,
        // so it has to follow the saved mode rather than last only until the next rebuild.
        activity.invalidateOptionsMenu();
        idle();
        assertModeItems(true);

        click(R.id.action_dayMode);
        assertEquals(Color.WHITE, background());
        assertEquals("day", prefs().getString("mode", null));
        assertModeItems(false);
        activity.invalidateOptionsMenu();
        idle();
        assertModeItems(false);
        assertEquals("3", label());
    }

    @Test
    public void bookmarkItemOpensTheBookmarks() throws Exception {
        launch();
        click(R.id.bookmark);
        assertEquals(R.id.bookMarkFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void backSavesThePageResetsModeAndLeavesForTheSource() throws Exception {
        launch();
        // Leaving the page source by Back must return to pagebyPageFragment, save the current page
        // 4 and reset the mode from night to day.
        open("page", 4);
        click(R.id.action_nightMode);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.pagebyPageFragment, nav().getCurrentDestination().getId());
        assertEquals(4, prefs().getInt("pageNumberSP", 0));
        assertEquals("day", prefs().getString("mode", null));

        open("bookmark", 1);
        // android.R.id.home is the Up arrow that MainActivity enables; for the bookmark source it
        // leads to bookMarkFragment and saves page 1.
        click(android.R.id.home);
        assertEquals(R.id.bookMarkFragment, nav().getCurrentDestination().getId());
        assertEquals(1, prefs().getInt("pageNumberSP", 0));

        open("resume", 0);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.readFragment, nav().getCurrentDestination().getId());
    }

    /**
     * xhdpi gives density 2, and the ad view turns the banner's width in dp back into pixels, so
     * the result must equal the screen width in pixels; for example, a 360 dp request becomes 720
     * px.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerAdSpansTheScreenWidth() throws Exception {
        launch();
        ViewGroup container = view(R.id.adContainer);
        assertEquals(View.VISIBLE, container.getVisibility());
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(activity.getString(R.string.admobe_banner_book), banner.getAdUnitId());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner.getMinimumWidth());
    }

    @Test
    public void interstitialsShowOnStartAndBeforeLeaving() throws Exception {
        launch();
        // One AppBrain log means the start-up interstitial was shown once, after its preload
        // callback ran during idle; no InterstitialAd log means the other interstitial waits until
        // the user leaves.
        assertEquals(1, ShadowLog.getLogsForTag("AppBrain").size());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        // Back shows the loaded interstitial, which the stub closes at once, and only then
        // navigates to readFragment.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(R.id.readFragment, nav().getCurrentDestination().getId());
    }
}
