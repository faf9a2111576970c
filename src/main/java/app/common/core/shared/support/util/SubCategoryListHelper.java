package app.common.core.shared.support.util;

public class SubCategoryListHelper {
}
