/*
 * Maps a raw SDK message to the Message subclass that renders it, choosing by the type of the
 * message's first element.
 */
package com.meltadex.ucar.model.chat;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

public class MessageFactory {

    private MessageFactory() {
    }

    /**
     * Only element 0 is inspected, so extra elements never affect the chosen type. Element types
     * without a case fall to default and return null, so callers must handle a null result.
     */
    public static Message getMessage(TIMMessage data) {
        TIMElem elem = data.getElement(0);
        Message message = null;

        switch (elem.getType()) {
            case Text:
                message = new TextMessage(data);
                break;
            case Face:
                message = new EmotionMessage(data);
                break;
            case Image:
                message = new ImageMessage(data);
                break;
            case Sound:
                message = new VoiceMessage(data);
                break;
            case Video:
                message = new VideoMessage(data);
                break;
            case GroupTips:
                message = new GroupTipMessage(data);
                break;
            case File:
                message = new FileMessage(data);
                break;
            case Custom:
                message = new CustomMessage(data);
                break;
            case Location:
                message = new LocationMessage(data);
                break;
            default:
                break;
        }

        return message;
    }
}
