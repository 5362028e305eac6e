/*
 * Lets the signed-in user choose which of their group-access library books a post is shared to.
 * onCreate reads the post id, builds the toolbar and a three-column grid, then loads the post's
 * metadata, whose list of already-shared book ids is passed to getShareBooks, which fetches the
 * library and pre-checks those books. Each checkbox toggle is recorded in mChangeSharePost, and
 * the toolbar's share button sends that map with the post id to DoyDatabaseManager.sharePost,
 * closing the screen on success.
 */
package com.zennolix.doy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zennolix.doy.DoyDatabaseManager;
import com.zennolix.doy.R;
import com.zennolix.doy.adapter.ShareBookAdapter;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.model.AccountManager;
import com.zennolix.doy.model2.BookAccessType2;
import com.zennolix.doy.model2.BookListItem2;
import com.zennolix.doy.network.EspressoApi;
import com.zennolix.doy.network.response.ShareBookResp;
import com.zennolix.doy.utils.DoyUtils;
import com.zennolix.doy.widget.ToolbarSub;
import com.support.nam.Nlog;
import com.support.nam.StringUtils;
import com.support.nam.recyclerview.GridItemOffsetDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectShareBookActivity extends BaseActivity {
    private static final String TAG = DoyUtils.makeTag(SelectShareBookActivity.class);

    private ToolbarSub mToolbarSub;
    private RecyclerView mRvShareBook;
    private ShareBookAdapter mAdapter;
    private GridItemOffsetDecoration mItemOffsetDecoration;

    /**
     * Maps a book id to the checked state the adapter reported when it was toggled; this map is
     * handed as is to sharePost, so it holds only books the user touched, not the full selection.
     */
    private Map<Long, Boolean> mChangeSharePost = new HashMap<>();
    /**
     * Read from the "post_id" extra and passed to both database calls without a null check.
     */
    private String mSelectedPostId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero resources disable the opening transition; finish does the same for closing.
        overridePendingTransition(0, 0);

        setContentView(R.layout.activity_select_sharebook);

        // handleIntent must run before getPostMeta, which reads mSelectedPostId, and
        // buildComponent must too, because getShareBooks fills mAdapter.
        handleIntent(getIntent());
        buildComponent();

        getPostMeta();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void handleIntent(Intent intent) {
        mSelectedPostId = intent.getStringExtra("post_id");
    }

    private void buildComponent() {
        mToolbarSub = findViewById(R.id.toolbarSub);
        mToolbarSub.setTitle("");
        mToolbarSub.setSubToolbarType(ToolbarSub.SubToolbarType.SelectShareBook);
        mToolbarSub.setTextBtn(getString(R.string.sub_toolbar_share), view -> sharePost());

        LinearLayout layoutBack = findViewById(R.id.layoutBack);
        layoutBack.setOnClickListener(view -> onBackPressed());

        buildRecycler();
    }

    private void buildRecycler() {
        mRvShareBook = findViewById(R.id.rvShareBook);
        RecyclerView.ItemAnimator itemAnimator = mRvShareBook.getItemAnimator();
        // Turning off change animations stops a checkbox toggle from cross-fading the whole grid
        // cell.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }
        // toggling a book twice cancels the pending change
        mAdapter = new ShareBookAdapter(getMContext(), (selectedPosition, isChecked) -> {
            // The listener reports only a position, so the book id is looked up from the adapter's
            // item there.
            ShareBookResp target = mAdapter.getItem(selectedPosition);
            long bookId = target.getBookId();
            if (mChangeSharePost.containsKey(bookId)) {
                mChangeSharePost.remove(bookId);
            } else {
                mChangeSharePost.put(bookId, isChecked);
            }
        });
        mAdapter.setHasStableIds(true);
        mRvShareBook.setAdapter(mAdapter);

        // Three columns; an initial prefetch of nine items equals three full rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(),3);
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(9);
        mRvShareBook.setLayoutManager(layoutManager);

        // Removing any earlier decoration first keeps offsets from stacking if buildRecycler runs
        // again.
        if (mItemOffsetDecoration != null)
            mRvShareBook.removeItemDecoration(mItemOffsetDecoration);
        mItemOffsetDecoration = new GridItemOffsetDecoration(3,40,false,0);
        mRvShareBook.addItemDecoration(mItemOffsetDecoration);
    }

    /**
     * Fetches the account's group-access library and adds one ShareBookResp per book,
     * pre-selecting it when its id is in alreaySharedBookList. It returns early, without hiding
     * the loading dialog, when the account id is below 1 or the adapter is null; clear() runs
     * first so a repeated call does not duplicate rows.
     */
    private void getShareBooks(List<Long> alreaySharedBookList) {
        long accountId = AccountManager.getAccountId(SelectShareBookActivity.this);
        if (accountId < 1)
            return;

        if (mAdapter == null)
            return;
        mAdapter.clear();

        EspressoApi api = new EspressoApi(getMContext());
        EspressoApi.EspressoService service = api.getApi(getMContext());

        if (service != null) {
            // The request runs on a new thread and results arrive on the main thread, so the
            // adapter can be updated directly.
            service.getMyLibrary(accountId, BookAccessType2.GROUP.name())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<BookListItem2>>() {
                        @Override
                        public void onSubscribe(Disposable d) {}

                        @Override
                        public void onNext(List<BookListItem2> bookListItem2s) {
                            Nlog.d(TAG, "get my share library");
                            if(bookListItem2s != null && bookListItem2s.size() > 0) {
                                for (BookListItem2 item : bookListItem2s) {
                                    ShareBookResp targetBook = new ShareBookResp(item);
                                    targetBook.isSelected = false;
                                    // Linear scan per book: with library books 5 and 8 and shared
                                    // ids [8], only book 8 starts selected.
                                    for (long id : alreaySharedBookList) {
                                        if (item.getId() == id) {
                                            targetBook.isSelected = true;
                                            break;
                                        }
                                    }
                                    mAdapter.add(targetBook);
                                }
                            } else {
                                // With no books there is nothing to choose, so the popup's button
                                // closes the screen.
                                showPopup(
                                        getString(R.string.library_empty_share_book),
                                        (dialog, which) -> finish(),
                                        null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoadingDlg();
                            Nlog.e(TAG, "get my share library Error");
                            showPopup(
                                    getString(R.string.library_empty_share_book),
                                    (dialog, which) -> finish(),
                                    null);
                        }

                        @Override
                        public void onComplete() {
                            hideLoadingDlg();
                        }
                    });
        } else {
            hideLoadingDlg();
        }
    }

    /**
     * Opens the loading dialog and asks DoyDatabaseManager for the post's metadata; success hands
     * its shared-book ids to getShareBooks. On failure the popup's button does nothing, leaving
     * the screen open with an empty grid.
     */
    private void getPostMeta() {
        showLoadingDlg();

        DoyDatabaseManager.getInstance().getPostMeta(mSelectedPostId, (error, postMeta) -> {
            if (error != null || postMeta == null) {
                hideLoadingDlg();
                showPopup(getString(R.string.error_get_info), (dialog, which) -> {}, null);
                return;
            }
            getShareBooks(postMeta.getSharedBooks());
        });
    }

    /**
     * Sends the pending changes for mSelectedPostId under the current uid, returning silently when
     * there is no uid. An error only hides the dialog and keeps the screen open; success shows a
     * message and finishes.
     */
    private void sharePost() {
        String uid = AccountManager.getUid();
        if (StringUtils.isNullOrEmpty(uid))
            return;

        showLoadingDlg();
        DoyDatabaseManager.getInstance().sharePost(uid, mSelectedPostId, mChangeSharePost, error -> {
            hideLoadingDlg();

            if (error != null)
                return;

            Nlog.show(getMContext(), getString(R.string.share_post_success));
            finish();
        });
    }

    /**
     * The post id travels in the "post_id" extra that handleIntent reads.
     */
    public static void startActivity(Context context, String postId) {
        Intent intent = new Intent(context, SelectShareBookActivity.class);
        intent.putExtra("post_id", postId);
        context.startActivity(intent);
    }
}
