package com.zennolix.doy.clubbooks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennolix.book.Book

/**
 * The books shared to the club; null until the first load.
 */
class ClubBookListViewModel : ViewModel() {
    /**
     * It is made without a value, so observers get nothing before the first load.
     */
    val books = MutableLiveData<List<Book>>()
}
