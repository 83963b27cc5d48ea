/*
 * Shows a PDF book from the app's assets in a PDF view, picks the opening page from the navigation
 * arguments and shared preferences, and offers layout and day/night switches from an options menu.
 * onCreateView sets up the binding, the banner ad, the preferences editor and the bookmark
 * database that the menu, button and page handlers rely on. It then loads the document with a load
 * handler and a page-change handler chosen by the "pageNumber" argument. Those handlers hide the
 * loading views and copy the viewer's current page into the page label. The back button and the
 * home item both run navigateBack, which saves the current page and mode under "my-pref" and
 * navigates through the ad navigator to a screen chosen by the same argument.
 */
package com.example.urduinkotlan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.appbrain.AdId;
import com.appbrain.InterstitialBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nextguidance.pakistanifoodrecipes.foodeasyrecipesurdu.R;

import ads.AdNavigator;

import bookmark.Bookmark;
import bookmark.BookmarkDatabase;

import databinding.BookFragmentBinding;

import java.util.Objects;

public final class BookFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; the page handlers and menu actions
     * dereference it, so they depend on a view existing when they run.
     */
    private BookFragmentBinding binding;

    /**
     * The "my-pref" store, assigned in onCreateView and again in navigateBack; it is null if no
     * context was available at that moment.
     */
    public SharedPreferences sharedPreferences;
    /**
     * Either "day" or "night", written to preferences under "mode" whenever it changes so that
     * onPrepareOptionsMenu can read it back.
     */
    private String mode;
    /**
     * Shared editor; each group of puts is followed by apply so the values reach preferences.
     */
    public SharedPreferences.Editor editor;
    private BookmarkDatabase bookmarks;
    /**
     * Kept from onCreateOptionsMenu so that the day and night items can swap visibility; it stays
     * null until the menu has been created.
     */
    private Menu menu;
    /**
     * Search toggle state, also stored under "flag": 1 means the next search tap shows the search
     * row, and 0 means the row is showing and the next tap hides it.
     */
    private int flag;
    private AdView adView;
    /**
     * Preloaded in onCreateView; its done callback hands control to showAppBrainAd.
     */
    private InterstitialBuilder appBrain;
    /**
     * Built in onCreate only when both a context and an activity exist; if it is null,
     * navigateBack still saves state but does not navigate.
     */
    private AdNavigator navigator;
    /**
     * Value of the "pageNumber" argument, which selects the opening page, the load branch and the
     * back destination. onCreateView replaces the default: it becomes "start" when the key is
     * absent, and the text "null" when there are no arguments, which matches no load branch.
     */
    private String pageSource = "night";
    public OnBackPressedCallback callback;
    /**
     * Page from the "pageBypageNumber" argument, used only for the "page" and "bookmark" sources;
     * it becomes 1 when the arguments lack the key and stays 10 only when there are no arguments.
     */
    private int pageNumberArg = 10;

    /**
     * Scroll listener for the scrolling layout only; it ignores its input.
     */
    private static final void onPageScrolled(int page, float positionOffset) {
    }

    /**
     * Reads the page from the viewer instead of the page parameter, so the label shows
     * getCurrentPage; the same body recurs in every page-change handler below.
     */
    private static final void onScrollingPageChanged(final BookFragment fragment, int page, int pageCount) {
        final String pageText = String.valueOf(fragment.getBinding().pdfView.getCurrentPage());
        final TextView pageView = fragment.getBinding().pageNumberText;
        pageView.setText(pageText);
    }

    private static final void onVerticalPageChanged(final BookFragment fragment, int page, int pageCount) {
        final String pageText = String.valueOf(fragment.getBinding().pdfView.getCurrentPage());
        final TextView pageView = fragment.getBinding().pageNumberText;
        pageView.setText(pageText);
    }

    /**
     * Stores the viewer's current page as text in a new Bookmark whose only field set is the page
     * number, e.g. page 12 is saved as "12", then adds it through the fragment's database.
     */
    private static final void onBookmarkConfirmed(final BookFragment fragment, DialogInterface dialog, int which) {
        final int currentPage = fragment.getBinding().pdfView.getCurrentPage();
        final Bookmark element = new Bookmark();
        element.setPageNumber(String.valueOf(currentPage));
        Log.d("pageNumber", element.getPageNumber() + "");
        final BookmarkDatabase database = fragment.getBookmarks();
        database.addBookmark(element);
        Log.d("pageNumber", String.valueOf(currentPage));
    }

    /**
     * The "No" button just closes the dialog, so nothing is stored.
     */
    private static final void onBookmarkCancelled(DialogInterface dialog, int which) {
        dialog.cancel();
    }


    /**
     * Converts the screen width to density-independent units for an anchored adaptive banner, e.g.
     * 1080 px at density 2.75 gives 392.7, truncated by the cast to 392. Without an activity or
     * window manager the metrics are left unfilled.
     */
    private final AdSize getAdSize() {
        Display display;
        Activity activity = this.getActivity();
        if (activity == null) {
            display = null;
        } else {
            WindowManager windowManager = activity.getWindowManager();
            display = windowManager == null ? null : windowManager.getDefaultDisplay();
        }
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        if (display != null) {
            display.getMetrics(displayMetrics);
        }
        final int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        Context context = this.getContext();
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Returns null once onDestroyView has run.
     */
    private final BookFragmentBinding getBinding() {
        return this.binding;
    }

    /**
     * Gives the banner its size before the load request, as the ads SDK expects, then makes the
     * container visible even before the ad arrives.
     */
    private final void loadBannerAd() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        final AdSize adSize = this.getAdSize();
        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
        final ViewGroup adContainer = this.getBinding().adContainer;
        adContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Runs from the interstitial builder's done callback and shows the preloaded ad over the
     * hosting activity when the builder exists.
     */
    private static final void showAppBrainAd(final BookFragment fragment) {
        final InterstitialBuilder appBrain = fragment.appBrain;
        if (appBrain != null) {
            appBrain.show(fragment.getActivity());
        }
    }

    /**
     * Parses the typed page; empty or non-numeric text throws NumberFormatException, which shows a
     * toast and saves nothing. Otherwise, e.g. "25", it stores 25 as "pageNumberSP" and navigates
     * to this same screen with "pageNumber" set to "resume", so the new instance opens at 25. One
     * bundle object is reused on every click.
     */
    private static final void onResumeClick(final BookFragment fragment, final Bundle bundle, final NavController navController, View it) {
        try {
            final Integer value = Integer.valueOf(fragment.getBinding().pageInput.getText().toString());
            final SharedPreferences.Editor editor = fragment.getEditor();
            editor.putInt("pageNumberSP", value);
            fragment.getEditor().apply();
            bundle.putString("pageNumber", "resume");
            if (navController != null) {
                navController.navigate(R.id.action_bookFragment_self, bundle);
            }
        } catch (NumberFormatException ex) {
            Toast.makeText(fragment.getContext(), "Please enter only number", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called once the document has loaded; it hides the progress bar, null-checked, and the
     * loading layout, which is not null-checked. Each other load handler has the same body.
     */
    private static final void onBookmarkLoaded(final BookFragment fragment, int pageCount) {
        final ProgressBar progressBar = fragment.getBinding().progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        final View loadingLayout = fragment.getBinding().loadingLayout;
        loadingLayout.setVisibility(View.GONE);
    }

    private static final void onBookmarkPageChanged(final BookFragment fragment, int page, int pageCount) {
        final String pageText = String.valueOf(fragment.getBinding().pdfView.getCurrentPage());
        final TextView pageView = fragment.getBinding().pageNumberText;
        pageView.setText(pageText);
    }

    /**
     * Load handler for the "page" source.
     */
    private static final void onPageModeLoaded(final BookFragment fragment, final int pageCount) {
        final ProgressBar progressBar = fragment.getBinding().progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        final View loadingLayout = fragment.getBinding().loadingLayout;
        loadingLayout.setVisibility(View.GONE);
    }

    private static final void onPageModePageChanged(final BookFragment fragment, final int page, final int pageCount) {
        final String pageText = String.valueOf(fragment.getBinding().pdfView.getCurrentPage());
        final TextView pageView = fragment.getBinding().pageNumberText;
        pageView.setText(pageText);
    }

    /**
     * Load handler for the "start" source.
     */
    private static final void onStartLoaded(final BookFragment fragment, int pageCount) {
        final ProgressBar progressBar = fragment.getBinding().progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        final View loadingLayout = fragment.getBinding().loadingLayout;
        loadingLayout.setVisibility(View.GONE);
    }

    private static final void onStartPageChanged(final BookFragment fragment, int page, int pageCount) {
        final String pageText = String.valueOf(fragment.getBinding().pdfView.getCurrentPage());
        final TextView pageView = fragment.getBinding().pageNumberText;
        pageView.setText(pageText);
    }

    /**
     * Load handler for the "night" source, used only by the initial load.
     */
    private static final void onNightLoaded(final BookFragment fragment, int pageCount) {
        final ProgressBar progressBar = fragment.getBinding().progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        final View loadingLayout = fragment.getBinding().loadingLayout;
        loadingLayout.setVisibility(View.GONE);
    }

    private static final void onNightPageChanged(BookFragment fragment, int page, int pageCount) {
        final String pageText = String.valueOf(fragment.getBinding().pdfView.getCurrentPage());
        final TextView pageView = fragment.getBinding().pageNumberText;
        pageView.setText(pageText);
    }

    /**
     * Load handler for the "resume" source, reached after the go button navigates here.
     */
    private static final void onResumeLoaded(final BookFragment fragment, int pageCount) {
        final ProgressBar progressBar = fragment.getBinding().progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        final View loadingLayout = fragment.getBinding().loadingLayout;
        loadingLayout.setVisibility(View.GONE);
    }

    private static final void onResumePageChanged(final BookFragment fragment, int page, int pageCount) {
        final String pageText = String.valueOf(fragment.getBinding().pdfView.getCurrentPage());
        final TextView pageView = fragment.getBinding().pageNumberText;
        pageView.setText(pageText);
    }

    private static final void onNightModePageChanged(final BookFragment fragment, int page, int pageCount) {
        final String pageText = String.valueOf(fragment.getBinding().pdfView.getCurrentPage());
        final TextView pageView = fragment.getBinding().pageNumberText;
        pageView.setText(pageText);
    }

    private static final void onDayModePageChanged(final BookFragment fragment, int page, int pageCount) {
        final String pageText = String.valueOf(fragment.getBinding().pdfView.getCurrentPage());
        final TextView pageView = fragment.getBinding().pageNumberText;
        pageView.setText(pageText);
    }

    private static final void onPaginatedPageChanged(final BookFragment fragment, int page, int pageCount) {
        final String pageText = String.valueOf(fragment.getBinding().pdfView.getCurrentPage());
        final TextView pageView = fragment.getBinding().pageNumberText;
        pageView.setText(pageText);
    }


    /**
     * Holds the back callback so onCreate can register it through getCallback.
     */
    public final void setCallback(OnBackPressedCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds the navigator only when the fragment is attached, preloads the back interstitial, and
     * registers an enabled back callback that sends every back press to navigateBack.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = getContext();
        FragmentActivity activity = null;
        if (context != null) {
            activity = getActivity();
        }
        if (context != null && activity != null) {
            navigator = new AdNavigator(context, activity);
        } else
            navigator = null;

        AdNavigator navigator = this.navigator;
        if (navigator != null) {
            navigator.loadAd(this.getString(R.string.admobe_intertesial_back_book));
        }
        this.setCallback(new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                BookFragment.this.navigateBack();
            }
        });
        // Passing this fragment as lifecycle owner limits the callback to the fragment's lifetime
        // and removes it when the fragment is destroyed.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, this.getCallback());
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        // Saved before inflation so the day and night cases can later toggle items on this menu.
        this.menu = menu;
        menuInflater.inflate(R.menu.book_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Returns true for every item id, including ids not listed. Each layout and mode case reloads
     * the whole PDF from assets, starting at the viewer's current page.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.search:
                // Flips the search row: with flag 1 the row is shown and 0 is stored, otherwise
                // the row is hidden and 1 is stored.
                if (flag == 1) {
                    flag = 0;
                    SharedPreferences.Editor editor = this.getEditor();
                    if (editor != null) editor.putInt("flag", flag);
                    this.getEditor().apply();
                    final LinearLayout searchLayout = getBinding().searchLayout;
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    final LinearLayout searchLayout = getBinding().searchLayout;
                    searchLayout.setVisibility(View.GONE);
                    flag = 1;
                    SharedPreferences.Editor editor = this.getEditor();
                    editor.putInt("flag", flag);
                    this.getEditor().apply();

                }
                break;

            case R.id.add_boookmark:
                // Asks before adding; only the "Yes" button reaches onBookmarkConfirmed.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
                builder.setTitle("Bookmark");
                builder.setMessage("Do you want to bookmark this page?");
                builder.setPositiveButton("Yes", (dialog, which) -> onBookmarkConfirmed(this, dialog, which));
                builder.setNegativeButton("No", (dialog, which) -> onBookmarkCancelled(dialog, which));
                builder.show();
                break;
            case R.id.action_paginatedMode:
                // Horizontal swipe with night rendering.
                getBinding().pdfView.fromAsset(this.getString(R.string.book_name) + ".pdf").enableSwipe(true).defaultPage(getBinding().pdfView.getCurrentPage()).onPageChange((page, pageCount) -> onPaginatedPageChanged(this, page, pageCount)).swipeHorizontal(true).nightMode(true).load();
                break;
            case R.id.action_scrollingMode:
                // Vertical continuous layout with a scroll listener and night rendering.
                getBinding().pdfView.fromAsset(this.getString(R.string.book_name) + ".pdf").enableSwipe(true).onPageScroll((page, positionOffset) -> onPageScrolled(page, positionOffset)).onPageChange((page, pageCount) -> onScrollingPageChanged(this, page, pageCount)).defaultPage(getBinding().pdfView.getCurrentPage()).swipeHorizontal(false).nightMode(true).load();
                break;
            case R.id.action_dayMode:
                // The only case that loads with nightMode(false); it then shows the night item,
                // hides itself and saves "day", which needs the saved menu to exist.
                getBinding().pdfView.fromAsset(this.getString(R.string.book_name) + ".pdf").enableSwipe(true).defaultPage(getBinding().pdfView.getCurrentPage()).onPageChange((page, pageCount) -> onDayModePageChanged(this, page, pageCount)).swipeHorizontal(false).nightMode(false).load();
                menu.findItem(R.id.action_nightMode).setVisible(true);
                menu.findItem(R.id.action_dayMode).setVisible(false);
                mode = "day";
                this.getEditor().putString("mode", mode);
                this.getEditor().apply();
                break;
            case R.id.action_nightMode:
                // Reloads with night rendering, swaps the two mode items and saves "night", the
                // reverse of the day case.
                getBinding().pdfView.fromAsset(this.getString(R.string.book_name) + ".pdf").enableSwipe(true).defaultPage(getBinding().pdfView.getCurrentPage()).onPageChange((page, pageCount) -> onNightModePageChanged(this, page, pageCount)).swipeHorizontal(false).nightMode(true).load();
                menu.findItem(R.id.action_nightMode).setVisible(false);
                menu.findItem(R.id.action_dayMode).setVisible(true);
                mode = "night";
                this.getEditor().putString("mode", mode);
                this.getEditor().apply();
                break;
            case R.id.action_verticalPagination:
                // Vertical layout with page snapping, so each swipe settles on a whole page.
                getBinding().pdfView.fromAsset(this.getString(R.string.book_name) + ".pdf").enableSwipe(true).pageSnap(true).defaultPage(getBinding().pdfView.getCurrentPage()).onPageChange((page, pageCount) -> onVerticalPageChanged(this, page, pageCount)).swipeHorizontal(false).nightMode(true).load();
                break;
            case R.id.bookmark:
                // Opens the bookmark list directly without saving the current page.
                NavController navController = NavHostFragment.findNavController(this);
                if (navController == null) return true;
                    navController.navigate(R.id.bookMarkFragment);
                break;

            // The toolbar up button saves state and leaves in the same way as the back button.
            case android.R.id.home:
                navigateBack();
                return true;
        }
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {

        // A missing "mode" counts as "day". For "night", the day item is shown and the night item
        // hidden; for "day" or any other value it is the reverse.
        String savedMode = this.getSharedPreferences().getString("mode", "day");
        if (Objects.equals(savedMode, "day")) {
            menu.findItem(R.id.action_dayMode).setVisible(false);
            menu.findItem(R.id.action_nightMode).setVisible(true);
        } else {
            menu.findItem(R.id.action_dayMode).setVisible(true);
            menu.findItem(R.id.action_nightMode).setVisible(false);

        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding comes first because every later step in this method reaches views through
        // it.
        this.binding = BookFragmentBinding.inflate(layoutInflater, viewGroup, false);
        this.setHasOptionsMenu(true);
        // A new banner is created and added for each view, then loaded at the adaptive size.
        AdView adView = new AdView(this.getContext());
        this.adView = adView;
        adView.setAdUnitId(getString(R.string.admobe_banner_book));
        this.getBinding().adContainer.addView(this.adView);
        this.loadBannerAd();

        final NavController navController = NavHostFragment.findNavController(this);
        bookmarks = new BookmarkDatabase(this.getContext());

        // Preloads an interstitial whose done callback shows it through showAppBrainAd.
        this.appBrain = InterstitialBuilder.create().setAdId(AdId.p).setOnDoneCallback(() -> showAppBrainAd(this)).preload(this.getContext());
        Context context = getContext();
        SharedPreferences sharedPreferences;
        if (context != null) {
            sharedPreferences = context.getSharedPreferences("my-pref", Context.MODE_PRIVATE);
        } else
            sharedPreferences = null;
        // Preferences and editor are set here, so the toggles, mode items and go button need this
        // method to have run first.
        this.setSharedPreferences(sharedPreferences);
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        this.setEditor(editor);
        // Storing 1 and reading it back always yields 1, because apply updates the in-memory
        // values at once; the search row therefore starts hidden and the first search tap shows
        // it.
        flag = 1;
        getEditor().putInt("flag", flag);
        getEditor().apply();

        flag = getSharedPreferences().getInt("flag", 1);
        this.getBinding().searchLayout.setVisibility(View.INVISIBLE);

        // Mode is reset to "day" each time the view is created. onPrepareOptionsMenu therefore
        // shows the night-mode item until the user switches to night.
        mode = "day";
        this.getEditor().putString("mode", mode);
        this.getEditor().apply();
        // Starts from the last saved page, or 0 if none; "resume" and "night" keep this value,
        // while other sources override it below.
        int openingPage = getSharedPreferences().getInt("pageNumberSP", 0);
        Bundle args = this.getArguments();
        // With arguments the value is the "pageNumber" string or "start"; with none,
        // String.valueOf receives null and returns the text "null".
        pageSource = String.valueOf(args != null ? args.getString("pageNumber", "start") : null);
        Bundle pArgs = this.getArguments();
        // The key defaults to 1 when absent; without arguments pageArg is null.
        Integer pageArg = pArgs == null ? null : pArgs.getInt("pageBypageNumber", 1);
        // Without arguments pageNumberArg keeps its default.
        if (pageArg != null) this.pageNumberArg = pageArg;
        String pSource = pageSource;
        // "start" always opens at page 0.
        if (pSource != null && Objects.equals(pSource, "start")) {
            openingPage = 0;
        }
        // "page" and "bookmark" open at the page passed in, e.g. "pageBypageNumber" 40 opens at 40
        // whatever was saved.
        if (pSource != null && Objects.equals(pSource, "page")) {
            openingPage = pageNumberArg;
        }
        if (pSource != null && Objects.equals(pSource, "bookmark")) {
            openingPage = pageNumberArg;
        }
        Log.d("pageNumber", String.valueOf(openingPage));
        // Shows the opening page before the document loads; the page-change handler overwrites it
        // afterward.
        getBinding().pageNumberText.setText(String.valueOf(openingPage));

        // Bundle passed along when navigating to the chosen page
        final Bundle resumeBundle = new Bundle();

        // The listener captures the NavController found above and the shared resume bundle.
        getBinding().goButton.setOnClickListener(view -> onResumeClick(this, resumeBundle, navController, view));


        // At most one of these branches runs, since each compares pageSource with a different
        // literal. Only the load handler differs between them, apart from the night branch.
        if (Objects.equals(pageSource, "page")) {
            getBinding().pdfView.fromAsset(this.getString(R.string.book_name) + ".pdf").enableSwipe(true).defaultPage(openingPage).onLoad(pageCount -> onPageModeLoaded(BookFragment.this, pageCount)).onPageChange((page, pageCount) -> onPageModePageChanged(BookFragment.this, page, pageCount)).swipeHorizontal(false).load();
        }
        //start
        if (Objects.equals(pageSource, "start")) {
            getBinding().pdfView.fromAsset(this.getString(R.string.book_name) + ".pdf").enableSwipe(true).defaultPage(openingPage).onLoad(pageCount -> onStartLoaded(BookFragment.this, pageCount)).onPageChange((page, pageCount) -> onStartPageChanged(BookFragment.this, page, pageCount)).swipeHorizontal(false).load();
        }

        //night
        if (Objects.equals(pageSource, "night")) {

            // Only the "night" source adds the nightMode(true) step, the same call the night-mode
            // menu item uses when it reopens the document.
            getBinding().pdfView.fromAsset(this.getString(R.string.book_name) + ".pdf").enableSwipe(true).defaultPage(openingPage).onLoad(pageCount -> onNightLoaded(BookFragment.this, pageCount)).onPageChange((page, pageCount) -> onNightPageChanged(BookFragment.this, page, pageCount)).nightMode(true).swipeHorizontal(false).load();

        }
        //resume
        if (Objects.equals(pageSource, "resume")) {

            // Opens at the page saved under "pageNumberSP" by the go button or by navigateBack.
            getBinding().pdfView.fromAsset(this.getString(R.string.book_name) + ".pdf").enableSwipe(true).defaultPage(openingPage).onLoad(pageCount -> onResumeLoaded(BookFragment.this, pageCount)).onPageChange((page, pageCount) -> onResumePageChanged(BookFragment.this, page, pageCount)).swipeHorizontal(false).load();

        }
        //bookmark
        if (Objects.equals(pageSource, "bookmark")) {
            // Opens at the bookmarked page passed in by the bookmark list.
            getBinding().pdfView.fromAsset(this.getString(R.string.book_name) + ".pdf").enableSwipe(true).defaultPage(openingPage).onLoad(pageCount -> onBookmarkLoaded(BookFragment.this, pageCount)).onPageChange((page, pageCount) -> onBookmarkPageChanged(BookFragment.this, page, pageCount)).swipeHorizontal(false).load();
        }
        return this.getBinding().getRoot();
    }

    public final void setEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    /**
     * Fetches the preferences again, saves the current page under "pageNumberSP" so a later
     * "resume" or "night" load reopens there, and resets the mode to "day". "page" returns to the
     * page-by-page screen, "bookmark" to the bookmark list, and anything else, including "start",
     * "resume", "night" and "null", to the read screen.
     */
    public final void navigateBack() {
        Context context = getContext();
        SharedPreferences sharedPreferences;
        if (context != null) {
            sharedPreferences = context.getSharedPreferences("my-pref", Context.MODE_PRIVATE);
        } else {
            sharedPreferences = null;
        }
        this.setSharedPreferences(sharedPreferences);
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        this.setEditor(editor);
        this.getEditor().putInt("pageNumberSP", getBinding().pdfView.getCurrentPage());
        mode = "day";
        this.getEditor().putString("mode", mode);
        this.getEditor().apply();
        String pageSrc = pageSource;
        int destination;
        if (pageSrc != null && Objects.equals(pageSrc, "page")) {
            destination = R.id.pagebyPageFragment;
        } else if (pageSrc != null && Objects.equals(pageSrc, "bookmark")) {
            destination = R.id.bookMarkFragment;
        } else {
            destination = R.id.readFragment;
        }
        AdNavigator navigator = this.navigator;
        // Without a navigator the state is saved but the screen stays.
        if (navigator == null) return;
        navigator.navigate(destination);
    }

    /**
     * Read by onBookmarkConfirmed; it is null until onCreateView has run.
     */
    public final BookmarkDatabase getBookmarks() {
        return this.bookmarks;
    }


    public final SharedPreferences getSharedPreferences() {
        return this.sharedPreferences;
    }

    public final OnBackPressedCallback getCallback() {
        return this.callback;
    }

    public final SharedPreferences.Editor getEditor() {
        return this.editor;
    }

    public final void setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }


    /**
     * Runs with each view teardown; the next onCreateView builds a new binding and banner.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view gets its own banner in onCreateView, so this one is released with its view.
        this.adView.destroy();
        // Drops the view references, so any handler that runs later would find no binding.
        this.binding = null;
    }
}
