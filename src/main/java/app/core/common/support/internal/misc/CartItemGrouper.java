/*
 * Builds one ordered cart list. Each pre-order item goes into exactly one bucket, chosen by its
 * service modes and by whether its product id is in the offer and meal sets. Every bucket is
 * sorted with CartItemComparator, and the buckets are joined in a fixed order together with three
 * meal lists from the caller.
 */
package app.core.common.support.internal.misc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Responsible for grouping and sorting cart items.
 */
public class CartItemGrouper {

    /**
     * The three meal item lists are sorted in place, so the caller's lists change, and they are
     * added whole without the type filter. The result is a new list, and an empty preOrders gives
     * just the meal lists in order.
     */
    public List<MenuItem> groupAndSortCartItems(List<MenuItem> preOrders, HashSet<Integer> freeFirstOffer, HashSet<Integer> freeSecondOffer, HashSet<Integer> meal, List<MenuItem> mealItemsBeforeMeal, List<MenuItem> mealItemsNormal, List<MenuItem> mealItemsAfterMeal) {
        List<MenuItem> itemWithMealOfferList = new ArrayList<>();
        List<MenuItem> itemWithFirstOfferList = new ArrayList<>();
        List<MenuItem> itemWithSecondOfferList = new ArrayList<>();
        List<MenuItem> itemWithoutOfferList = new ArrayList<>();
        List<MenuItem> itemWithServiceModes = new ArrayList<>();
        List<MenuItem> itemInMealList = new ArrayList<>();

        List<MenuItem> itemWithFirstOfferService = new ArrayList<>();
        List<MenuItem> itemWithSecondOfferService = new ArrayList<>();
        List<MenuItem> itemWithFreeSecondAndFirstOfferService = new ArrayList<>();
        List<MenuItem> itemWithOtherOfferService = new ArrayList<>();

        List<MenuItem> cartItems = new ArrayList<>();

        for (MenuItem menuItem : preOrders) {
            // Entries whose type id is SUB_CATEGORY, in any letter case, never reach the result.
            if (menuItem.product.getTypeId().equalsIgnoreCase("SUB_CATEGORY")) {
                continue;
            }
            // Service modes take priority over offers: an item with a non-empty service mode list
            // is bucketed in the second pass, where its meal membership is never checked.
            if (menuItem.product.getmServiceModeList() != null &&
                    menuItem.product.getmServiceModeList().size() > 0) {
                itemWithServiceModes.add(menuItem);
            } else if (freeFirstOffer.contains(menuItem.product.getId())
                    && freeSecondOffer.contains(menuItem.product.getId())) {
                // An id in both free offer sets counts as a meal offer. For example, id 5 in both
                // sets lands here and not in the first-offer list, because this test comes first.
                itemWithMealOfferList.add(menuItem);
            } else if (freeFirstOffer.contains(menuItem.product.getId())) {
                itemWithFirstOfferList.add(menuItem);
            } else if (freeSecondOffer.contains(menuItem.product.getId())) {
                itemWithSecondOfferList.add(menuItem);
            } else if (meal.contains(menuItem.product.getId())) {
                // The meal set is checked only after both offer sets, so an id that is in an offer
                // set and in the meal set lands in the offer bucket.
                itemInMealList.add(menuItem);
            } else {
                itemWithoutOfferList.add(menuItem);
            }
        }
        if (itemWithServiceModes.size() > 0) {
            for (MenuItem menuItem : itemWithServiceModes) {
                if (freeFirstOffer.contains(menuItem.product.getId()) && freeSecondOffer.contains(menuItem.product.getId())) {
                    itemWithFreeSecondAndFirstOfferService.add(menuItem);
                } else if (freeFirstOffer.contains(menuItem.product.getId())) {
                    itemWithFirstOfferService.add(menuItem);
                } else if (freeSecondOffer.contains(menuItem.product.getId())) {
                    itemWithSecondOfferService.add(menuItem);
                } else {
                    itemWithOtherOfferService.add(menuItem);
                }
            }
        }
        // Sorting happens before the lists are joined, so the order holds within each bucket, not
        // across the whole result.
        Collections.sort(itemWithMealOfferList, new CartItemComparator());
        Collections.sort(itemWithFirstOfferList, new CartItemComparator());
        Collections.sort(itemWithSecondOfferList, new CartItemComparator());
        Collections.sort(itemWithoutOfferList, new CartItemComparator());
        Collections.sort(itemInMealList, new CartItemComparator());
        Collections.sort(mealItemsBeforeMeal, new CartItemComparator());
        Collections.sort(mealItemsNormal, new CartItemComparator());
        Collections.sort(mealItemsAfterMeal, new CartItemComparator());
        Collections.sort(itemWithFreeSecondAndFirstOfferService, new CartItemComparator());
        Collections.sort(itemWithFirstOfferService, new CartItemComparator());
        Collections.sort(itemWithSecondOfferService, new CartItemComparator());
        Collections.sort(itemWithOtherOfferService, new CartItemComparator());
        if (mealItemsBeforeMeal.size() > 0) {
            cartItems.addAll(mealItemsBeforeMeal);
        }

        // The final order is meal items before meal, both offers, first offer, second offer, no
        // offer, normal meal items, the four service buckets, items in meal, then meal items after
        // meal.
        cartItems.addAll(itemWithMealOfferList);
        cartItems.addAll(itemWithFirstOfferList);
        cartItems.addAll(itemWithSecondOfferList);
        cartItems.addAll(itemWithoutOfferList);
        cartItems.addAll(mealItemsNormal);
        cartItems.addAll(itemWithFreeSecondAndFirstOfferService);
        cartItems.addAll(itemWithFirstOfferService);
        cartItems.addAll(itemWithSecondOfferService);
        cartItems.addAll(itemWithOtherOfferService);
        cartItems.addAll(itemInMealList);
        cartItems.addAll(mealItemsAfterMeal);
        return cartItems;
    }
}
