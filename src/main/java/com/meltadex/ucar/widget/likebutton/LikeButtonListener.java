package com.meltadex.ucar.widget.likebutton;

/**
 * Told when the user taps a LikeButton: onLike when it turns liked, onUnlike when it turns back.
 */
public interface LikeButtonListener {
    void onLike(LikeButton likeButton);

    void onUnlike(LikeButton likeButton);
}
