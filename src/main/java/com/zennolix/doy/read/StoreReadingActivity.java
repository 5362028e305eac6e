/*
 * Opens a store book as a sample preview or as the full book. Companion.start packs the book and
 * flags into the intent. loadBook reads them back and either numbers the preview items as content
 * pages for showPages, or hands the book's id and total page count to openBook.
 */
package com.zennolix.doy.read;

import android.content.Context;
import android.content.Intent;

import g4.PageItem;
import g4.PreviewItem;
import g4.StoreBook;

import e4.PageType;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * StoreReadingActivity - Store book preview/read 화면
 */
public final class StoreReadingActivity extends com.zennolix.doy.read.ReadingActivity {
    @org.jetbrains.annotations.NotNull()
    public static final com.zennolix.doy.read.StoreReadingActivity.Companion Companion = new Companion(null);
    
    public StoreReadingActivity() {
        super();
    }
    
    @Override
    public void loadBook() {
        // A missing sample flag defaults to true, so an intent without it opens a preview.
        boolean isSample = getIntent().getBooleanExtra("extra_is_sample_read", true);
        StoreBook storeBook = (StoreBook) getIntent().getParcelableExtra("extra_store_book");
        if (storeBook == null) {
            return;
        }
        if (isSample) {
            // 미리보기 페이지는 1부터 번호를 매긴다
            ArrayList list = new ArrayList<>();
            List<PreviewItem> previewList = storeBook.getPreviewList();
            if (previewList != null) {
                int size = previewList.size();
                int pageNo;
                // pageNo is set to index + 1 inside the add call and then becomes the next index,
                // so the loop steps by one and three previews give pages 1, 2 and 3. A null
                // preview list passes an empty list to showPages.
                for (int index = 0; index < size; index = pageNo) {
                    list.add(new PageItem(pageNo = index + 1, PageType.CONTENTSPAGE, previewList.get(index)));
                }
            }
            showPages(list);
        } else {
            openBook(storeBook.getId(), storeBook.getTotalPageNumber());
        }
    }
    
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        private Companion() {
            super();
        }
        
        public final void start(@org.jetbrains.annotations.NotNull()
        android.content.Context context, @org.jetbrains.annotations.NotNull()
        StoreBook storeBook, boolean isSample) {
            Intent intent = new Intent(context, StoreReadingActivity.class);
            intent.putExtra("extra_book_id", storeBook.getId());
            intent.putExtra("extra_store_book", storeBook);
            intent.putExtra("extra_is_sample_read", isSample);
            // The read-page-number flag is always the inverse of isSample.
            intent.putExtra("extra_use_read_page_no", !isSample);
            context.startActivity(intent);
        }
    }
}
