/*
 * Only a holder class for the picker rows; the outer class has no members of its own.
 */
package com.valvatra.baselibrary.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AlarmTypeBean {

    /**
     * One row of the alarm-type picker: item type 1 is a group title, 0 a checkable type.
     */
    public static class ListBean implements MultiItemEntity {
        private int itemType;
        private String id;
        private String name;
        /**
         * The one piece of state that changes while the user picks; id and name are set once when
         * the row is built.
         */
        private boolean checked;

        /**
         * The row kind is fixed here and has no setter, so a title row cannot later turn into a
         * checkable row.
         */
        public ListBean(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
