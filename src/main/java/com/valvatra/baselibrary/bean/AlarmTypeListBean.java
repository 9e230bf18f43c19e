/*
 * A two-level answer: the top level names a group, and its children carry the id and name of each
 * selectable type. The getters return the stored lists themselves, so a caller that changes them
 * changes the bean.
 */
package com.valvatra.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The alarm-type catalogue: groups, each with its types.
 */
public class AlarmTypeListBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private List<ChildrenBean> children;

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Holds the id that identifies a type; the name is only for display.
         */
        public static class ChildrenBean implements Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
