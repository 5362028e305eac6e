/*
 * Shows the books shared to one club in a three-column grid and runs the share, unshare,
 * grant-access and revoke-access requests on them through BookRepository callbacks. onCreate
 * inflates the binding, reads the club id from the launch intent, wires the views and then
 * attaches the view model. That order matters: setupViewModel may call loadBookList, and
 * loadBookList and every action return early while clubId is below 1. Fetched lists are written to
 * the view model's books LiveData, whose observer renders them through showBooks, so no success
 * callback touches the views directly. Item clicks and menu choices come back through
 * BookActionListener and the small action classes, which call the static accessors here to reach
 * the private methods; a successful share or unshare reloads the list, while grant and revoke only
 * show a confirmation.
 */
package com.zennolix.doy.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zennolix.doy.R;
import com.zennolix.doy.common.book.SelectBookActivity;
import com.zennolix.doy.library.BookDetailActivity2;

import com.zennolix.doy.common.AnimatedBaseActivity;

import com.zennolix.doy.clubbooks.ClubBookListAdapter;
import com.zennolix.doy.clubbooks.ClubBookListViewModel;

import com.zennolix.doy.databinding.ActivityClubBookListBinding;

import com.zennolix.doy.common.menu.BottomPopupMenu2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.zennolix.book.Book;
import com.zennolix.doy.model.BookMember;

import com.zennolix.doy.repository.BookRepository;

import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener;

import com.zennolix.doy.model.AccountManager;
import com.zennolix.doy.utils.ExtensionsKt;

import java.util.Iterator;
import java.util.List;

/**
 * Activity for displaying and managing the list of books shared to a club.
 * This activity allows users to:
 * <ul>
 *     <li>View all books shared to the club</li>
 *     <li>Share new books to the club</li>
 *     <li>Manage book permissions (grant/revoke read access)</li>
 *     <li>Unshare books from the club</li>
 *     <li>Open book details</li>
 * </ul>
 */
public final class ClubBookListActivity extends AnimatedBaseActivity {
    /**
     * Request code handed to SelectBookActivity; onActivityResult ignores every result that does
     * not carry this code.
     */
    private static final int SHARE_BOOK_REQUEST_CODE = 7201;
    /**
     * Request code for the book detail screen; onActivityResult returns early for it, so whatever
     * that screen sends back is ignored.
     */
    private static final int BOOK_DETAIL_REQUEST_CODE = 7202;
    /**
     * Intent extra key that Companion.launch writes and readClubId reads; both sides must use the
     * same key or the club id falls back to 0.
     */
    private static final String EXTRA_CLUB_ID = "extra_club_id";

    /**
     * Club whose books are listed, or 0 when the launch intent lacks the extra; every fetch and
     * mutation method returns without doing anything while this is below 1.
     */
    private long clubId;

    /**
     * Assigned in setupViewModel from ViewModelProvider, which keeps the same instance across
     * configuration changes, so a list that is already loaded survives rotation.
     */
    private ClubBookListViewModel viewModel;

    /**
     * The adapter is created on the first getAdapter call, made from setupViews; AdapterFactory
     * reads the account id at that moment, not at construction.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new AdapterFactory());

    /**
     * Assigned in onCreate before any other method runs; every later read re-checks it and throws
     * if it is still unset.
     */
    private ActivityClubBookListBinding binding;

    // ============================================================================
    // Companion Object
    // ============================================================================

    public static final Companion Companion = new Companion(null);

    public ClubBookListActivity() {
        super();
    }

    // ============================================================================
    // Lifecycle Methods
    // ============================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityClubBookListBinding binding = ActivityClubBookListBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        setContentView(binding.getRoot());
        // Must run before setupViewModel, because the first loadBookList there reads clubId; with
        // the order swapped the first load would see 0 and be skipped.
        readClubId();
        setupViews();
        setupViewModel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the book picker's result is handled; results from the detail screen and from any
        // other request code fall through unchanged.
        if (requestCode != SHARE_BOOK_REQUEST_CODE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // bookId stays 0 when no data comes back or the extra is absent, and the > 0 check then
        // skips sharing; for example, a picker result with param_book_id 42 leads to
        // shareBookToClub(42).
        long bookId = 0L;
        if (data != null) {
            bookId = data.getLongExtra("param_book_id", 0L);
        }
        if (bookId > 0L) {
            shareBookToClub(bookId);
        }
    }

    // ============================================================================
    // View Setup Methods
    // ============================================================================

    /**
     * Sets up the UI views including toolbar, recycler view, and button listeners.
     */
    private void setupViews() {
        ActivityClubBookListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ActivityClubBookListBinding binding2 = binding;
        // Only back does anything; done and help are hidden just below, so their callbacks are
        // left empty.
        binding2.toolbar.setListener(new ToolbarBackDoneListener() {
            @Override
            public void onBack() {
                ClubBookListActivity.this.onBackPressed();
            }

            @Override
            public void onDone() {
            }

            @Override
            public void onHelp() {

            }
        });
        binding2.toolbar.setShowHelp(false);
        binding2.toolbar.setShowDone(false);
        binding2.toolbar.setShowLine(false);

        // Turning off change animations stops RecyclerView from cross-fading items that change
        // when the adapter receives a new list.
        RecyclerView.ItemAnimator animator = binding2.recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        binding2.recyclerView.setAdapter(getAdapter());

        RecyclerView recyclerView = binding2.recyclerView;
        // Three columns per row; the initial prefetch count of 9 equals three full rows of three.
        GridLayoutManager mgr = new GridLayoutManager(this, 3);
        mgr.setItemPrefetchEnabled(true);
        mgr.setInitialPrefetchItemCount(9);
        recyclerView.setLayoutManager(mgr);

        // The picker is started with SHARE_BOOK_REQUEST_CODE so its choice comes back through
        // onActivityResult, which then calls shareBookToClub.
        binding2.shareButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // open book list and select book to share
                SelectBookActivity.launcher.launch(
                        ClubBookListActivity.this,
                        true,
                        R.string.confirm_share_book_to_club,
                        R.string.share_book_to_club,
                        SHARE_BOOK_REQUEST_CODE
                );
            }
        });

        // loadBookList only hands its callbacks to the repository and returns, so the spinner is
        // hidden right away; the grid changes only when onLoadSuccess sets the LiveData value.
        binding2.refreshLayout.setOnRefreshListener(() -> {
            loadBookList();
            ActivityClubBookListBinding refreshBinding = this.binding;
            if (refreshBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                refreshBinding = null;
            }
            refreshBinding.refreshLayout.setRefreshing(false);
        });
    }

    // ============================================================================
    // Book Sharing Methods
    // ============================================================================

    /**
     * Shares a book to the club.
     * 
     * @param bookId The ID of the book to share
     */
    private void shareBookToClub(long bookId) {
        // Without a club id (0 from a missing extra) the share is dropped with no message to the
        // user.
        long clubId = this.clubId;
        if (clubId < 1L) {
            return;
        }
        // On success the whole list is fetched again instead of the new book being inserted
        // locally, so the grid shows whatever fetchClubBooks returns next.
        Function0<Unit> onShareSuccess = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                ClubBookListActivity.reloadBookList(ClubBookListActivity.this);
            }
        };
        // A failure shows the exception's localized message under the share-failed title and
        // leaves the displayed list as it was.
        Function1<Throwable, Unit> onShareFail = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                handleError(throwable);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ClubBookListActivity.this.showErrorAlert(
                        ExtensionsKt.getLocalizedMessage2(e),
                        ClubBookListActivity.this.getString(R.string.share_book_failed),
                        null
                );
            }
        };

        BookRepository.Companion.shareBook(this, clubId, bookId, true, onShareSuccess, onShareFail);
    }

    /**
     * Removes a book from the club's shared collection.
     * 
     * @param book The book to unshare
     */
    private void unshareBook(Book book) {
        // Same guard as sharing: a club id below 1 makes the unshare a silent no-op.
        long clubId = this.clubId;
        if (clubId < 1L) {
            return;
        }
        // The removed book leaves the grid only after the reload finishes and the observer renders
        // the new list.
        Function0<Unit> onUnshareSuccess = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                ClubBookListActivity.reloadBookList(ClubBookListActivity.this);
            }
        };
        // Failure shows the localized error under the unshare-failed title; the book stays in the
        // list.
        Function1<Throwable, Unit> onUnshareFail = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                handleError(throwable);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ClubBookListActivity.this.showErrorAlert(
                        ExtensionsKt.getLocalizedMessage2(e),
                        ClubBookListActivity.this.getString(R.string.unshare_failed),
                        null
                );
            }
        };

        BookRepository.Companion.unshareBook(this, clubId, book.getId(), true, onUnshareSuccess, onUnshareFail);
    }

    // ============================================================================
    // Accessors for the helper classes
    // ============================================================================

    public static final ClubBookListViewModel getViewModel(ClubBookListActivity activity) {
        // These static accessors let BookActionListener and the action classes, which are separate
        // classes, reach this activity's private fields and methods; getViewModel returns null
        // until setupViewModel has run.
        return activity.viewModel;
    }

    public static final void doGrantReadAccess(ClubBookListActivity activity, Book book) {
        activity.grantReadAccess(book);
    }

    public static final void reloadBookList(ClubBookListActivity activity) {
        activity.loadBookList();
    }

    public static final void openBookById(ClubBookListActivity activity, long bookId) {
        activity.openBook(bookId);
    }

    public static final void showBookMenuFor(ClubBookListActivity activity, Book book) {
        activity.showBookMenu(book);
    }

    public static final void doRevokeReadAccess(ClubBookListActivity activity, Book book) {
        activity.revokeReadAccess(book);
    }

    /**
     * Called only from UnshareBookAction, which runs when the user confirms the unshare alert.
     */
    public static final void doUnshareBook(ClubBookListActivity activity, Book book) {
        activity.unshareBook(book);
    }
    
    // ============================================================================
    // Adapter Access
    // ============================================================================

    private ClubBookListAdapter getAdapter() {
        // The first call runs AdapterFactory; later calls return that same adapter, so setupViews
        // and showBooks always work on one instance.
        return (ClubBookListAdapter) adapterLazy.getValue();
    }

    // ============================================================================
    // Event Handlers
    // ============================================================================

    private static final void onBookListChanged(ClubBookListActivity activity, List<Book> books) {
        // If the LiveData ever delivers null, the check throws here instead of passing null on to
        // showBooks.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(books, "it");
        activity.showBooks(books);
    }

    // ============================================================================
    // Book Permission Methods
    // ============================================================================

    /**
     * Grants read access to a book for all club members.
     * 
     * @param book The book to grant read access to
     */
    private void grantReadAccess(Book book) {
        // A club id below 1 makes the grant a silent no-op.
        long clubId = this.clubId;
        if (clubId < 1L) {
            return;
        }
        // Success does not reload the list; it only shows a confirmation with the trimmed title,
        // so a title such as "  Dune " appears as "Dune" in the club_members_can_read_book text.
        Function0<Unit> onGrantSuccess = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                showConfirm(
                        ClubBookListActivity.this.getString(
                                R.string.club_members_can_read_book,
                                StringsKt.trim(book.getTitle()).toString()
                        ),
                        ClubBookListActivity.this.getString(R.string.grant_read_access),
                        null,
                        EmptyGrantAction.INSTANCE
                );
            }
        };
        // Failure shows the localized error under the grant-failed title.
        Function1<Throwable, Unit> onGrantFail = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                handleError(throwable);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ClubBookListActivity.this.showErrorAlert(
                        ExtensionsKt.getLocalizedMessage2(e),
                        ClubBookListActivity.this.getString(R.string.grant_read_access_failed),
                        null
                );
            }
        };

        // The fourth argument is true here and false in revokeReadAccess; apart from that and the
        // callbacks, both calls pass the same arguments.
        BookRepository.Companion.setReadAccess(this, clubId, book.getId(), true, true, onGrantSuccess, onGrantFail);
    }

    private void readClubId() {
        // Defaults to 0 when the activity is launched without the extra, which disables loading
        // and every action.
        this.clubId = getIntent().getLongExtra(EXTRA_CLUB_ID, 0L);
    }

    /**
     * Loads the list of books shared to the club.
     */
    private void loadBookList() {
        // Without a club id nothing is fetched and the grid stays as it is.
        long clubId = this.clubId;
        if (clubId < 1L) {
            return;
        }
        // The fetched list goes into the view model rather than straight to the views; the
        // observer registered in setupViewModel then calls showBooks.
        Function1<List<Book>, Unit> onLoadSuccess = new Function1<List<Book>, Unit>() {
            @Override
            public Unit invoke(List<Book> list) {
                execute(list);
                return Unit.INSTANCE;
            }

            public final void execute(List<Book> list) {
                Intrinsics.checkNotNullParameter(list, "it");
                ClubBookListViewModel viewModel = ClubBookListActivity.getViewModel(
                        ClubBookListActivity.this
                );
                // Throws if the callback runs before setupViewModel has assigned the view model.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    viewModel = null;
                }
                viewModel.getBooks().setValue(list);
            }
        };
        // On failure the previous list stays on screen and only an alert with the localized
        // message is shown.
        Function1<Throwable, Unit> onLoadFail = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                handleError(throwable);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ClubBookListActivity.this.showErrorAlert(
                        ExtensionsKt.getLocalizedMessage2(e),
                        ClubBookListActivity.this.getString(R.string.get_book_list_fail),
                        null
                );
            }
        };
        BookRepository.Companion.fetchClubBooks(this, clubId, true, onLoadSuccess, onLoadFail);
    }

    /**
     * Opens a book for reading by launching the BookDetailActivity2.
     * Checks if the current user has access to the book before opening.
     * 
     * @param bookId The ID of the book to open
     */
    private void openBook(long bookId) {
        // The account id is read at click time; a value below 1, meaning no account, ends the
        // method silently, as a missing club id does.
        long userId = AccountManager.getAccountId(this);
        long clubId = this.clubId;
        if (clubId < 1L || userId < 1L) {
            return;
        }

        // Access is decided here by scanning the fetched members for the current user's id, and
        // the first match ends the scan; for example, with members 5 and 9 and user 9 the detail
        // screen opens, while user 7 gets the no-access alert instead.
        Function1<List<BookMember>, Unit> onMembersLoaded = new Function1<List<BookMember>, Unit>() {
            @Override
            public Unit invoke(List<BookMember> list) {
                execute(list);
                return Unit.INSTANCE;
            }

            public final void execute(List<BookMember> list) {
                Intrinsics.checkNotNullParameter(list, "list");
                boolean hasAccess = false;
                Iterator iterator = list.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        Object next = iterator.next();
                        BookMember member = (BookMember) next;
                        if (member.getUserId() == userId) {
                            hasAccess = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (hasAccess) {
                    // Started for a result with BOOK_DETAIL_REQUEST_CODE, which onActivityResult
                    // does not act on.
                    BookDetailActivity2.Companion.startActivityForResult(
                            ClubBookListActivity.this,
                            bookId,
                            BOOK_DETAIL_REQUEST_CODE
                    );
                } else {
                    ClubBookListActivity.this.showErrorAlert(
                            ClubBookListActivity.this.getString(R.string.no_access_right_to_book),
                            ClubBookListActivity.this.getString(R.string.book_open_failed),
                            null
                    );
                }
            }
        };
        // If the member list cannot be fetched, the book is not opened and only the
        // get-members-failed alert is shown.
        Function1<Throwable, Unit> onMembersError = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                handleError(throwable);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ClubBookListActivity.this.showErrorAlert(
                        ExtensionsKt.getLocalizedMessage2(e),
                        ClubBookListActivity.this.getString(R.string.get_book_members_fail),
                        null
                );
            }
        };
        BookRepository.Companion.fetchBookMembers(this, clubId, bookId, true, onMembersLoaded, onMembersError);
    }

    // ============================================================================
    // Book Menu Methods
    // ============================================================================

    /**
     * Displays a popup menu for managing a book's sharing status and permissions.
     * 
     * @param book The book to show the menu for
     */
    private void showBookMenu(Book book) {
        // Three entries are added in a fixed order (unshare, grant, revoke); each opens a
        // confirmation alert first, and only the alert's action object, once confirmed, calls the
        // repository.
        BottomPopupMenu2 menu = new BottomPopupMenu2(
                this,
                getString(R.string.menu_description_select)
        );

        String unshareLabel = getString(R.string.unshare_book_from_club);
        Intrinsics.checkNotNullExpressionValue(unshareLabel, "getString(R.string.unshare_book_from_club)");
        // The alert's action is an UnshareBookAction, which calls doUnshareBook and so unshareBook
        // for this same book.
        menu.addMenu(unshareLabel, true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                showAlert(
                        ClubBookListActivity.this.getString(
                                R.string.confirm_unshare_book_from_club,
                                StringsKt.trim(book.getTitle()).toString()
                        ),
                        ClubBookListActivity.this.getString(R.string.unshare_book_from_club),
                        ClubBookListActivity.this.getString(R.string.menu_unshare),
                        true,
                        new UnshareBookAction(ClubBookListActivity.this, book),
                        null
                );
            }
        });

        String grantLabel = getString(R.string.grant_read_access);
        Intrinsics.checkNotNullExpressionValue(grantLabel, "getString(R.string.grant_read_access)");
        // The grant entry's alert uses GrantReadAccessAction, which leads to grantReadAccess for
        // this book.
        menu.addMenu(grantLabel, false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                showAlert(
                        ClubBookListActivity.this.getString(
                                R.string.confirm_grant_read_access,
                                StringsKt.trim(book.getTitle()).toString()
                        ),
                        ClubBookListActivity.this.getString(R.string.grant_read_access),
                        ClubBookListActivity.this.getString(R.string.grant),
                        false,
                        new GrantReadAccessAction(ClubBookListActivity.this, book),
                        null
                );
            }
        });

        String revokeLabel = getString(R.string.revoke_read_access);
        Intrinsics.checkNotNullExpressionValue(revokeLabel, "getString(R.string.revoke_read_access)");
        // The revoke entry's alert uses RevokeReadAccessAction, which leads to revokeReadAccess
        // for this book.
        menu.addMenu(revokeLabel, true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                showAlert(
                        ClubBookListActivity.this.getString(
                                R.string.confirm_revoke_read_access,
                                StringsKt.trim(book.getTitle()).toString()
                        ),
                        ClubBookListActivity.this.getString(R.string.revoke_read_access),
                        ClubBookListActivity.this.getString(R.string.common_remove),
                        true,
                        new RevokeReadAccessAction(ClubBookListActivity.this, book),
                        null
                );
            }
        });

        menu.show();
    }

    // ============================================================================
    // Read Access Permission Methods
    // ============================================================================

    /**
     * Revokes read access to a book from club members.
     * 
     * @param book The book to revoke read access from
     */
    private void revokeReadAccess(Book book) {
        // A club id below 1 makes the revoke a silent no-op.
        long clubId = this.clubId;
        if (clubId < 1L) {
            return;
        }
        // As with granting, success only shows a confirmation, here with the
        // club_master_can_read_book text; the list is not reloaded and the dialog's action does
        // nothing.
        Function0<Unit> onRevokeSuccess = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                showConfirm(
                        getString(
                                R.string.club_master_can_read_book,
                                StringsKt.trim(book.getTitle()).toString()
                        ),
                        getString(R.string.revoke_read_access),
                        null,
                        EmptyRevokeAction.INSTANCE
                );
            }
        };
        // Failure shows the localized error under the revoke-failed title.
        Function1<Throwable, Unit> onRevokeFail = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                handleError(throwable);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ClubBookListActivity.this.showErrorAlert(
                        ExtensionsKt.getLocalizedMessage2(e),
                        ClubBookListActivity.this.getString(R.string.revoke_read_access_failed),
                        null
                );
            }
        };

        // Same call as in grantReadAccess except that the fourth argument is false.
        BookRepository.Companion.setReadAccess(this, clubId, book.getId(), false, true, onRevokeSuccess, onRevokeFail);
    }

    // ============================================================================
    // Book Display Methods
    // ============================================================================

    private void showBooks(List<Book> books) {
        getAdapter().submitList(books);
        ActivityClubBookListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // An empty list hides the grid and shows emptyView, and a non-empty list does the
        // opposite; with 0 books the recyclerView becomes INVISIBLE and emptyView VISIBLE, and
        // INVISIBLE keeps the views' layout space.
        binding.recyclerView.setVisibility(
                books.isEmpty() ? View.INVISIBLE : View.VISIBLE
        );
        binding.emptyView.setVisibility(
                (books.isEmpty() ? 1 : 0) != 0 ? View.VISIBLE : View.INVISIBLE
        );
        // The share button is made visible on every render, including an empty list.
        binding.shareButton.setVisibility(View.VISIBLE);
    }

    // ============================================================================
    // ViewModel Setup
    // ============================================================================

    private void setupViewModel() {
        // The instance is scoped to this activity and outlives configuration changes, which is
        // what lets the null check below skip a refetch.
        this.viewModel = new ViewModelProvider(this).get(
                ClubBookListViewModel.class
        );

        ClubBookListViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel = null;
        }

        // The list is loaded only while the LiveData has no value, so a recreated activity reuses
        // the cached list; the observer registered next delivers that cached value as soon as the
        // activity becomes active.
        if (viewModel.getBooks().getValue() == null) {
            loadBookList();
        }
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel = null;
        }

        // The observer is tied to this activity's lifecycle, so updates stop reaching showBooks
        // once the activity is destroyed.
        viewModel.getBooks().observe(this, books -> onBookListChanged(this, (List) books));
    }

    // ============================================================================
    // Companion Object
    // ============================================================================

    public static final class Companion {
        private Companion() {
        }

        /**
         * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance in the task;
         * the caller's requestCode comes back with the result, and this activity sets no result of
         * its own.
         */
        public final void launch(Activity activity, long clubId, int requestCode) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = new Intent(activity, ClubBookListActivity.class);
            intent.putExtra(EXTRA_CLUB_ID, clubId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(intent, requestCode);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // ============================================================================
    // Adapter Factory
    // ============================================================================

    private final class AdapterFactory extends Lambda<ClubBookListAdapter> implements Function0<ClubBookListAdapter> {
        AdapterFactory() {
            super(0);
        }

        @Override
        public ClubBookListAdapter invoke() {
            // The account id is read once, when the adapter is built; the adapter receives it
            // along with a listener that sends clicks and menu taps back into this activity.
            long userId = AccountManager.getAccountId(ClubBookListActivity.this);
            return new ClubBookListAdapter(
                    ClubBookListActivity.this,
                    userId,
                    new BookActionListener(ClubBookListActivity.this)
            );
        }

    }
}
