/*
 * Exercises the local SQLite tables and the shared preferences under Robolectric, writing through
 * each store's class and reading back through that same class. Beans are filled by reflection, so
 * each String property holds its own setter's name. They are then compared through a sorted map of
 * every getter, which makes a column that is saved under the wrong name or skipped show up as a
 * map difference. Each test expects to start from empty stores, as the zero counts and null
 * lookups at their starts require. The version test changes a shared static and restores it in a
 * finally block so later tests see the usual value.
 */
package invent.rtmart.customer.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import invent.rtmart.customer.models.ProductModel;
import invent.rtmart.customer.models.PushModel;
import invent.rtmart.customer.models.RegisterModel;
import invent.rtmart.customer.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The SQLite tables and the preferences, each read back through its own class.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    /**
     * Robolectric's application context; every store in these tests opens its database or
     * preferences through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sets every String property to its setter's name, so a swapped column shows. */
    private static <T> T filled(T bean) throws Exception {
        // getMethods covers public methods only, inherited ones included, so a setter declared in
        // a superclass is filled too.
        for (Method m : bean.getClass().getMethods()) {
            // Only setters taking exactly one String are called; numeric or other setters keep
            // their defaults, and the tests set those explicitly.
            if (m.getName().startsWith("set") && Arrays.equals(m.getParameterTypes(), new Class<?>[] {String.class})) {
                // Example: setCustomerId receives "setCustomerId", which is why later lookups
                // search for that exact string.
                m.invoke(bean, m.getName());
            }
        }
        return bean;
    }

    /** Every property, by getter name. */
    private static Map<String, Object> properties(Object bean) throws Exception {
        // A TreeMap keeps getters sorted by name, so a failing equality prints both beans in the
        // same key order.
        Map<String, Object> values = new TreeMap<>();
        for (Method m : bean.getClass().getMethods()) {
            // Object's getClass is left out, but the id getter is kept, so two compared beans must
            // also carry the same row id.
            if (m.getName().startsWith("get") && m.getParameterCount() == 0 && m.getDeclaringClass() != Object.class) {
                values.put(m.getName(), m.invoke(bean));
            }
        }
        return values;
    }

    /**
     * Cart line builder: productId may be null, custom is the type flag ("0" or "1" in these
     * tests), and amount is the quantity that selectAmountPerItem sums.
     */
    private static ProductModel line(String productId, String custom, long amount) throws Exception {
        ProductModel line = filled(new ProductModel());
        line.setProductId(productId);
        line.setProductCustom(custom);
        line.setProductAmmount(amount);
        return line;
    }

    @Test
    public void cartDataSavesCountsSumsSelectsAndDeletes() throws Exception {
        CartData cart = new CartData(app);
        // An empty cart sums to 0 rather than failing.
        assertEquals(0, cart.selectAmountPerItem());
        ProductModel regular = cart.save(line("P1", "0", 2));
        ProductModel custom = cart.save(line(null, "1", 3));
        regular.setProductAmmount(4);
        // Saving the returned bean again updates its row instead of adding one, which the count of
        // 2 below checks.
        cart.save(regular);
        assertEquals(2, cart.count());
        // Sum of amounts over all rows: 4 for the updated regular line plus 3 for the custom line
        // gives 7.
        assertEquals(7, cart.selectAmountPerItem());
        assertEquals(1, cart.count("P1", "0"));
        assertEquals(0, cart.count("P1", "1"));
        // With a null product id neither argument narrows the count, so both rows match even
        // though only one has type "1".
        assertEquals(2, cart.count(null, "1"));

        List<ProductModel> customs = cart.selectListByType("1");
        assertEquals(1, customs.size());
        assertEquals(properties(custom), properties(customs.get(0)));
        // A null type lists every row.
        assertEquals(2, cart.selectListByType(null).size());
        // Type "0" looks the product id up, any other type the row id; the Long form always the row id.
        assertEquals(properties(regular), properties(cart.selectByItemIdAndType("P1", "0")));
        // With type "0" the string is matched against product ids, so the row id written as text
        // finds nothing.
        assertNull(cart.selectByItemIdAndType(String.valueOf(regular.getId()), "0"));
        assertEquals(properties(custom), properties(cart.selectByItemIdAndType(String.valueOf(custom.getId()), "1")));
        assertEquals(properties(regular), properties(cart.selectByItemIdAndType(regular.getId(), "0")));
        // The Long form still requires the type to match; the regular row has type "0", so asking
        // with "1" gives null.
        assertNull(cart.selectByItemIdAndType(regular.getId(), "1"));

        // Delete needs both the row id and the matching type; the wrong type removes nothing.
        cart.delete(regular.getId(), "1");
        assertEquals(2, cart.count());
        cart.delete(regular.getId(), "0");
        // Only the custom line's 3 remains in the sum.
        assertEquals(3, cart.selectAmountPerItem());
        cart.deleteAll();
        assertEquals(0, cart.count());
    }

    @Test
    public void userDataKeepsUsersAndTheActiveOne() throws Exception {
        UserData users = new UserData(app);
        assertNull(users.getActiveUser());
        // The first user gets a real customer id while the second keeps the reflective value, so
        // selectBy can tell the two apart.
        UserMetaData first = filled(new UserMetaData());
        first.setCustomerId("C1");
        users.save(first);
        // save returns the bean with its new row id set; saving it again after a change updates
        // that row.
        UserMetaData second = users.save(filled(new UserMetaData()));
        second.setCustomerName("Sari");
        users.save(second);
        assertEquals(properties(second), properties(users.select(second.getId())));
        // selectBy looks up by customer id and matches the filled value "setCustomerId" of the
        // second user.
        assertEquals(properties(second), properties(users.selectBy("setCustomerId")));
        assertNull(users.selectBy("C9"));
        assertNull(users.select(99));

        users.setActiveUser(first);
        // Setting a second active user replaces the first rather than adding to it: the active
        // store holds a single "C_ID" row.
        users.setActiveUser(second);
        assertEquals("Sari", users.getActiveUser().getCustomerName());
        assertEquals(1, new ActiveData(app).count("C_ID"));
        users.deleteActiveUser();
        assertNull(users.getActiveUser());
        // With no active user, these updates leave the second user's stored row as it was.
        users.updateName("Budi");
        users.updateMerchant("M1", "Toko", "Jl", "0812");
        assertEquals(properties(second), properties(users.select(second.getId())));
        // Likewise, unregister without an active user deletes nothing.
        users.unregister();
        assertNotNull(users.select(second.getId()));

        users.setActiveUser(first);
        // With an active user, unregister removes that user's row and clears the active entry,
        // leaving other users in place.
        users.unregister();
        assertNull(users.select(first.getId()));
        assertNull(users.getActiveUser());
        assertNotNull(users.select(second.getId()));
        users.deleteAll();
        assertNull(users.select(second.getId()));
    }

    @Test
    public void aRaisedVersionOpensTheTablesOnCreateMade() throws Exception {
        UserData users = new UserData(app);
        UserMetaData user = users.save(filled(new UserMetaData()));
        // Constant.DB_VERSION is a mutable static; it is saved here and restored in finally so
        // that other tests keep the usual version.
        Integer version = Constant.DB_VERSION;
        try {
            Constant.DB_VERSION = version + 1;
            // A store opened under version + 1 must still read back, unchanged, the row saved
            // under the old version.
            assertEquals(properties(user), properties(users.select(user.getId())));
        } finally {
            Constant.DB_VERSION = version;
        }
    }

    @Test
    public void activeDataKeepsOneRowPerKey() {
        ActiveData active = new ActiveData(app);
        active.setString("K", "a");
        // A second write to the same key replaces the value instead of adding a row.
        active.setString("K", "b");
        active.setString("L", "c");
        assertEquals("b", active.getString("K"));
        assertEquals(1, active.count("K"));
        assertEquals(2, active.selectList(null).size());
        assertNull(active.getString("M"));
        // A missing key gives null from both getters.
        assertNull(active.getInteger("M"));
        try {
            // getInteger parses the stored string, so the text value "b" fails with
            // NumberFormatException.
            active.getInteger("K");
            fail();
        } catch (NumberFormatException expected) {
        }
        // Rows are deleted by their row id, obtained here through select.
        active.delete(active.select("K").getId());
        assertNull(active.getString("K"));
    }

    /**
     * Saves a filled push for one customer with a read flag ("0" unread, "1" read, as the counts
     * below show) and returns the saved bean with its id.
     */
    private static PushModel push(PushData pushes, String customerId, String read) throws Exception {
        PushModel push = filled(new PushModel());
        push.setCustomerId(customerId);
        push.setPushRead(read);
        return pushes.save(push);
    }

    @Test
    public void pushDataCountsUnreadAndListsNewestFirst() throws Exception {
        PushData pushes = new PushData(app);
        PushModel old = push(pushes, "C1", "0");
        push(pushes, "C1", "1");
        PushModel newest = push(pushes, "C1", "0");
        push(pushes, "C2", "0");
        // count gives the unread pushes of one customer: two of the three C1 pushes are unread. A
        // null argument counts unread pushes across all customers, giving 3.
        assertEquals(2, pushes.count("C1"));
        assertEquals(3, pushes.count(null));
        List<PushModel> list = pushes.selectListByType("C1");
        assertEquals(3, list.size());
        // Lists come newest first: the last push saved is at index 0 and the first is at index 2.
        assertEquals(properties(newest), properties(list.get(0)));
        assertEquals(old.getId(), list.get(2).getId());
        assertEquals(4, pushes.selectListByType(null).size());

        newest.setPushRead("1");
        pushes.save(newest);
        // Marking the newest push read and saving it updates it in place, which drops the unread
        // count to 1.
        assertEquals(1, pushes.count("C1"));
        pushes.delete(old.getId());
        assertEquals(0, pushes.count("C1"));
        // Deleting the old unread push leaves the two others, both now read.
        assertEquals(2, pushes.selectListByType("C1").size());
        pushes.deleteAll();
        assertTrue(pushes.selectListByType(null).isEmpty());
    }

    @Test
    public void registerDataFindsARegistrationByPhone() throws Exception {
        RegisterData registers = new RegisterData(app);
        RegisterModel model = registers.save(filled(new RegisterModel()));
        model.setFullname("Sari");
        registers.save(model);
        // selectByHp matches on phone number, which filled set to "setPhoneNumber"; the changed
        // full name is read back as well.
        assertEquals(properties(model), properties(registers.selectByHp("setPhoneNumber")));
        assertNull(registers.selectByHp("0812"));
        registers.deleteAll();
        assertNull(registers.selectByHp("setPhoneNumber"));
    }

    @Test
    public void sharedPrefManagerReadsWhatItsSaversWrote() {
        SharedPrefManager prefs = new SharedPrefManager(app);
        // An unset customer id reads as an empty string, not null.
        assertEquals("", prefs.getSpCustomerId());
        String[] keys = {SharedPrefManager.SP_MERCHANT_ID, SharedPrefManager.SP_MERCHANT_ID_DEEPLINK,
                SharedPrefManager.SP_CUSTOMER_ID, SharedPrefManager.SP_TOKEN_PUSH, SharedPrefManager.SP_PRODUCT_SEARCH_NAME,
                SharedPrefManager.SP_PRODUCT_SEARCH_TYPE, SharedPrefManager.SP_LINK_PAYMENT, SharedPrefManager.SP_LINK_ORDERID_PAYMENT};
        for (String key : keys) {
            // Each key is saved with its own name as its value, so the ordered list comparison
            // shows every getter reads its own key.
            prefs.saveSPString(key, key);
        }
        assertEquals(Arrays.asList(keys), Arrays.asList(prefs.getSpMerchantId(), prefs.getSpMerchantDeepId(),
                prefs.getSpCustomerId(), prefs.getCustomerToken(), prefs.getSpSearchName(), prefs.getSpSearchType(),
                prefs.getSpLinkPayment(), prefs.getSpLinkOrderidPayment()));
        prefs.saveSPBoolean(SharedPrefManager.SP_TOKO_CLOSED, true);
        assertTrue(prefs.isTokoTerdaftarTutup());
        prefs.saveSPInt("spJumlah", 7);
        // saveSPInt has no getter here, so the value is read straight from the preferences file
        // the manager writes to.
        assertEquals(7, app.getSharedPreferences(SharedPrefManager.SP_CUSTOMER_RTMART_APP, Context.MODE_PRIVATE).getInt("spJumlah", 0));
        prefs.removeKey(SharedPrefManager.SP_CUSTOMER_ID);
        // After removeKey the getter falls back to the empty default again.
        assertEquals("", prefs.getSpCustomerId());
    }
}
