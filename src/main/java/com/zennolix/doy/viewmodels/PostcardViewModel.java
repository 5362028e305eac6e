/*
 * Holds the postcard being composed for the screens that share this ViewModel: four LiveData for
 * each side's post and selection flag, handed out as mutable so readers and writers use the same
 * objects. The LiveData start with no value, postcard starts null and changed starts false until
 * set.
 */
package com.zennolix.doy.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zennolix.doy.postcard.Postcard;
import com.zennolix.page.PostListItem;

/**
 * The postcard being composed: the post on each side, whether each side was chosen or removed, and whether
 * a side's post was edited.
 */
public class PostcardViewModel extends ViewModel {
    private final MutableLiveData<PostListItem> frontPost = new MutableLiveData<>();
    private final MutableLiveData<PostListItem> backPost = new MutableLiveData<>();
    private final MutableLiveData<Boolean> frontSelected = new MutableLiveData<>();
    private final MutableLiveData<Boolean> backSelected = new MutableLiveData<>();
    /**
     * A plain field, not LiveData: setPostcard notifies no observer.
     */
    private Postcard postcard;
    private boolean changed;

    public MutableLiveData<PostListItem> frontPost() {
        return frontPost;
    }

    public MutableLiveData<PostListItem> backPost() {
        return backPost;
    }

    public MutableLiveData<Boolean> frontSelected() {
        return frontSelected;
    }

    public MutableLiveData<Boolean> backSelected() {
        return backSelected;
    }

    public Postcard postcard() {
        return postcard;
    }

    public void setPostcard(Postcard postcard) {
        this.postcard = postcard;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
