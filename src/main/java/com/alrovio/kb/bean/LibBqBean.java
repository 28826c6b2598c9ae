/*
 * Models the product library filter as a single DataBean, not a list, holding a three-level tag
 * tree and the vendor list. TagsBean is the top level, ChildrenBeanX the middle level and
 * ChildrenBean the leaves. Only the two lower levels implement Parcelable, since one group's
 * children are handed to another fragment. Tag ids and vendorId are ints here, unlike the String
 * ids used in most other beans.
 */
package com.alrovio.kb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Filter data of the product library: the tag tree and the list of companies (vendors).
 */
public class LibBqBean extends BaseBean {

    /**
     * A single object, so the tags and vendors are read straight from it. It is null if the reply
     * lacks it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The tag groups and the vendors.
     */
    public static class DataBean {

        private List<TagsBean> tags;
        private List<VendorsBean> vendors;

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public List<VendorsBean> getVendors() {
            return vendors;
        }

        public void setVendors(List<VendorsBean> vendors) {
            this.vendors = vendors;
        }

        /**
         * A first level tag with its second level tags.
         */
        public static class TagsBean {

            private int tagId;
            private String tagName;
            private List<ChildrenBeanX> children;

            /**
             * Declaring the two-argument constructor removes Java's implicit no-arg constructor,
             * so a no-arg one is declared here explicitly.
             */
            public TagsBean() {
            }

            /**
             * A first level tag without its children, as shown in the left column.
             */
            public TagsBean(int tagId, String tagName) {
                // children stays null, so code reading the children of a tag built this way must
                // handle null.
                this.tagId = tagId;
                this.tagName = tagName;
            }

            public int getTagId() {
                return tagId;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBeanX> children) {
                this.children = children;
            }

            /**
             * A second level tag and its third level tags. The children of one group go to the
             * next fragment as a Parcelable list.
             */
            public static class ChildrenBeanX implements Parcelable {

                private int tagId;
                private String tagName;
                private List<ChildrenBean> children;

                public ChildrenBeanX() {
                }

                /**
                 * Reads the fields in exactly the order writeToParcel writes them: an int, a
                 * String, then a typed list. Changing one side without the other corrupts every
                 * field read after the change.
                 */
                protected ChildrenBeanX(Parcel in) {
                    this.tagId = in.readInt();
                    this.tagName = in.readString();
                    // Returns null when the sender wrote a null list, so the rebuilt children
                    // mirrors the sender's null.
                    this.children = in.createTypedArrayList(ChildrenBean.CREATOR);
                }

                public int getTagId() {
                    return tagId;
                }

                public void setTagId(int tagId) {
                    this.tagId = tagId;
                }

                public String getTagName() {
                    return tagName;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                public void setChildren(List<ChildrenBean> children) {
                    this.children = children;
                }

                @Override
                public int describeContents() {
                    // Returns 0 because no field holds a file descriptor.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(tagId);
                    dest.writeString(tagName);
                    // writeTypedList writes each child through ChildrenBean.writeToParcel, so that
                    // method must stay in step with ChildrenBean's parcel constructor.
                    dest.writeTypedList(children);
                }

                /**
                 * Android looks up this field by name when unparcelling, so it must stay public
                 * static final and be named CREATOR.
                 */
                public static final Parcelable.Creator<ChildrenBeanX> CREATOR = new Parcelable.Creator<ChildrenBeanX>() {
                    @Override
                    public ChildrenBeanX createFromParcel(Parcel in) {
                        return new ChildrenBeanX(in);
                    }

                    @Override
                    public ChildrenBeanX[] newArray(int size) {
                        // The framework calls this to size arrays of this type; for example,
                        // newArray(3) gives an array of three null slots.
                        return new ChildrenBeanX[size];
                    }
                };

                /**
                 * A third level tag.
                 */
                public static class ChildrenBean implements Parcelable {

                    private int tagId;
                    private String tagName;

                    public ChildrenBean() {
                    }

                    /**
                     * Mirrors writeToParcel below: the int is read first, then the String.
                     */
                    protected ChildrenBean(Parcel in) {
                        this.tagId = in.readInt();
                        this.tagName = in.readString();
                    }

                    public int getTagId() {
                        return tagId;
                    }

                    public void setTagId(int tagId) {
                        this.tagId = tagId;
                    }

                    public String getTagName() {
                        return tagName;
                    }

                    public void setTagName(String tagName) {
                        this.tagName = tagName;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // The write order here must match the read order in the parcel constructor
                        // above.
                        dest.writeInt(tagId);
                        dest.writeString(tagName);
                    }

                    /**
                     * ChildrenBeanX's parcel constructor uses this to rebuild each leaf tag.
                     */
                    public static final Parcelable.Creator<ChildrenBean> CREATOR = new Parcelable.Creator<ChildrenBean>() {
                        @Override
                        public ChildrenBean createFromParcel(Parcel in) {
                            return new ChildrenBean(in);
                        }

                        @Override
                        public ChildrenBean[] newArray(int size) {
                            return new ChildrenBean[size];
                        }
                    };
                }
            }
        }

        /**
         * A company whose products are in the library.
         */
        public static class VendorsBean {

            /**
             * An int here, whereas CompanyBean1 sends vendorId as a decimal string. Converting
             * between them needs Integer.parseInt, which throws on non-numeric text.
             */
            private int vendorId;
            private String vendorName;

            public int getVendorId() {
                return vendorId;
            }

            public void setVendorId(int vendorId) {
                this.vendorId = vendorId;
            }

            public String getVendorName() {
                return vendorName;
            }

            public void setVendorName(String vendorName) {
                this.vendorName = vendorName;
            }
        }
    }
}
