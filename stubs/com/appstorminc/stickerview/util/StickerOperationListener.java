/* Replacement for the stickerview library (not served by any reachable registry): movable text and image stickers. */
package com.appstorminc.stickerview.util;

public interface StickerOperationListener {
    void onStickerSelected(Sticker sticker);

    void onStickerClosed(Sticker sticker);
}
