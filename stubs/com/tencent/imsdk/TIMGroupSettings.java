// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Which custom fields group queries return: the custom tags of the group-info options select the
 * keys of TIMGroupDetailInfo.getCustom(). The member-info options are not kept (members
 * carry no custom fields in this stand-in).
 */
public class TIMGroupSettings {
    private Options groupInfoOptions;

    public void setGroupInfoOptions(Options options) {
        this.groupInfoOptions = options;
    }

    public Options getGroupInfoOptions() {
        return groupInfoOptions;
    }

    public void setMemberInfoOptions(Options options) {
    }

    public static class Options {
        private List<String> customTags = new ArrayList<>();

        public void setCustomTags(List<String> tags) {
            this.customTags = tags == null ? new ArrayList<String>() : new ArrayList<>(tags);
        }

        public List<String> getCustomTags() {
            return customTags;
        }
    }
}
