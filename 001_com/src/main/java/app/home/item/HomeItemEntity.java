/*
 * Holds one row of the home list. The item type given to the constructor decides which public
 * fields the row uses: a title and right label, a block list, a group of videos, one video, or a
 * history list. getItemType returns that type so a MultiItemEntity-based adapter can choose a
 * layout. Callers take the type codes from the shared static types instance.
 */
package app.home.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garvinex.zdzbeans.ZdzBlockBean;
import com.garvinex.zdzbeans.ZdzVideosEntity;
import com.garvinex.zdzbeans.zdztable.ZdzVideoLookHistoryEntry;

import java.util.ArrayList;
import java.util.List;

public final class HomeItemEntity implements MultiItemEntity {
    public String title;
    public String rightName;

    /**
     * Block id of the section a title row belongs to. The fragment sets it through the setter, and
     * since the field is public it can also be read directly.
     */
    public int blockIndex;
    public List<ZdzBlockBean> blocks;
    public List<ZdzVideosEntity> videos;
    public ZdzVideosEntity video;
    public List<ZdzVideoLookHistoryEntry> histories;
    public int templateId;
    /**
     * Fixed by the constructor and never changed here; getItemType reports it to the adapter.
     */
    public int itemType;
    /**
     * A single stateless instance shared by all rows. Each of its getters returns a literal
     * constant, so any caller sees the same codes.
     */
    public static final ItemType types = new ItemType();

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getRightName() {
        return this.rightName;
    }

    public final void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public final void setBlockIndex(int blockIndex) {
        this.blockIndex = blockIndex;
    }

    public final List getBlocks() {
        return this.blocks;
    }

    public final void setBlocks(List blocks) {
        this.blocks = blocks;
    }

    public final List<ZdzVideosEntity> getVideos() {
        return this.videos;
    }

    public final void setVideos(List videos) {
        this.videos = videos;
    }

    public final ZdzVideosEntity getVideo() {
        return this.video;
    }

    public final void setVideo(ZdzVideosEntity video) {
        this.video = video;
    }

    public final List getHistories() {
        return this.histories;
    }

    public final void setHistories(List histories) {
        this.histories = histories;
    }

    public final int getTemplateId() {
        return this.templateId;
    }

    public final void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public HomeItemEntity(int itemType) {
        this.itemType = itemType;
        // blocks starts as an empty list so bindItems can call addAll on getBlocks without a null
        // check. videos, video and histories stay null until set.
        this.blocks = new ArrayList();
    }

    public static final class ItemType {

        public final int getBlockHeaderType() {
            return 1001;
        }

        public final int getHistoryType() {
            return 1010;
        }

        public final int getTitleType() {
            return 1020;
        }

        public final int getEmptyType() {
            return 1030;
        }

        public final int getSingleVideoType() {
            return 1040;
        }

        public final int getDoubleVideoType() {
            return 1050;
        }

        public final int getTripleVideoType() {
            return 1060;
        }

        /**
         * 1041 falls between the single-video 1040 and double-video 1050 codes. Every code in
         * ItemType is distinct, so no two layouts share a type.
         */
        public final int getSingleRowType() {
            return 1041;
        }

        public final int getTemplateBlockType() {
            return 1080;
        }

        public final int getPairVideoType() {
            return 1070;
        }

    }
}
