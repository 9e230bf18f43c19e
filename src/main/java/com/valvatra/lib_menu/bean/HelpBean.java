/*
 * The same objects are both parsed from a reply and written out as serialised data, so every
 * nested type implements Serializable with a fixed serialVersionUID of 1. Two parallel trees,
 * system topics and questions, share one shape: title, detail, picture, a read flag and child
 * steps of picture and detail. The read flag is the only field with a setter. Being a primitive
 * boolean, it is false whenever the reply omits it.
 */
package com.valvatra.lib_menu.bean;

import com.valvatra.baselibrary.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * get_app_steps.jsp 的返回, 也序列化后存在 helpBean 里
 */
public class HelpBean extends BaseBean implements Serializable {
    /**
     * A fixed UID keeps previously stored copies readable after compatible changes; changing a
     * field's type still makes old copies fail to read.
     */
    private static final long serialVersionUID = 1L;

    private List<SystemBean> system;
    private List<QuestionBean> question;

    public List<SystemBean> getSystem() {
        return system;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public static class SystemBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;
        private String detail;
        private String pic;
        /**
         * Changed locally through setRead; because the whole tree is serialised, a saved copy
         * keeps the read marks.
         */
        private boolean read;
        private List<ChildrenBean> children;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getPic() {
            return pic;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String pic;
            private String detail;

            public String getPic() {
                return pic;
            }

            public String getDetail() {
                return detail;
            }
        }
    }

    /**
     * Mirrors SystemBean field for field, but its children use the separate type ChildrenBeanX, so
     * child lists cannot be passed between the two trees.
     */
    public static class QuestionBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;
        private String detail;
        private String pic;
        private boolean read;
        private List<ChildrenBeanX> children;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getPic() {
            return pic;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX implements Serializable {
            private static final long serialVersionUID = 1L;
            private String pic;
            private String detail;

            public String getPic() {
                return pic;
            }

            public String getDetail() {
                return detail;
            }
        }
    }
}
