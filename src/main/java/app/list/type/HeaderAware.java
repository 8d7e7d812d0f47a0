/*
 * Item contract for sectioned lists. An item reports whether it is a header, and headers and
 * content rows map to view types -99 and -100.
 */
package app.list.type;

import org.jetbrains.annotations.NotNull;

public interface HeaderAware extends TypedItem, com.chad.library.adapter.base.entity.SectionEntity {
    @NotNull
    HeaderAware.ItemTypeConstants HELPER = HeaderAware.ItemTypeConstants.INSTANCE;

    int TYPE_HEADER = -99;

    int TYPE_CONTENT = -100;

    boolean isHeader();

    @Override
    int getItemType();

    public static final class ItemTypeConstants {

        /**
         * Created once in the static initialiser and also exposed through HELPER. Its constants
         * repeat TYPE_HEADER and TYPE_CONTENT.
         */
        public static final HeaderAware.ItemTypeConstants INSTANCE;

        public static final int HEADER_TYPE = -99;

        public static final int CONTENT_TYPE = -100;

        static {
            ItemTypeConstants constants = new ItemTypeConstants();
            INSTANCE = constants;
        }
    }
}
