/*
 * Describes an ObjectBox database schema of four entity types and hands out a store builder that
 * already carries it. builder() calls getModel(), which passes one ModelBuilder through a helper
 * per entity and then serializes the whole schema to bytes. Each helper declares its entity's
 * local ID and UID pair, then its properties in order. Those bytes, plus the four generated entity
 * info objects, go into a new BoxStoreBuilder, which the caller finishes and builds. The helpers
 * share only the ModelBuilder, and each must close its entity with entityDone() before the next
 * one opens.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns an unbuilt BoxStoreBuilder, so the caller still adds its own settings and calls
     * build() to open the store. The four entity() registrations name the same four entities that
     * getModel() declares, and the model bytes and the registered info must describe the same set.
     */
    public static BoxStoreBuilder builder() {
        // getModel() runs on every call, so each builder gets a freshly serialized copy of the
        // same schema.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(CallLogEntity_.__INSTANCE);
        builder.entity(CustomCallEntity_.__INSTANCE);
        builder.entity(ThemeData_.__INSTANCE);
        builder.entity(TopTab_.__INSTANCE);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return builder;
    }

    /**
     * The last-ID calls give ObjectBox the highest local ID and matching UID used so far, so
     * entities or properties added later get fresh IDs instead of reusing old ones.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Entity 4 is the highest entity ID, and this UID must equal the one given to entity 4 in
        // buildEntityTopTab (2718717038781565460). Adding an entity means giving it ID 5 with a
        // new UID and moving this pair to match.
        modelBuilder.lastEntityId(4, 2718717038781565460L);
        // Zero with UID 0 means no indexes and no relations; none of the property declarations
        // below add either.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // These calls set the order of entities in the serialized model. Each helper opens and
        // closes one entity on the shared builder, so the calls must stay sequential.
        buildEntityCallLogEntity(modelBuilder);
        buildEntityCustomCallEntity(modelBuilder);
        buildEntityThemeData(modelBuilder);
        buildEntityTopTab(modelBuilder);
        byte[] model = modelBuilder.build();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return model;
    }

    /**
     * Declares entity 1 with seven properties numbered 1 to 7. Each property() call takes the
     * stored name and an ObjectBox property type code, and id() then gives its local ID and UID.
     */
    private static void buildEntityCallLogEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity(StringDecoder.decode(""));
        // The pair passed to lastPropertyId must match the final property's id() exactly, here 7
        // and 8174598082369061359. Adding a property means giving it ID 8 with a new UID and
        // updating this call to that same pair.
        entityBuilder.id(1, 934353042558701494L).lastPropertyId(7, 8174598082369061359L);
        entityBuilder.flags(1);
        // flags(1) on a property marks it as the entity's ID property. Each of the four entities
        // here puts it on exactly one property.
        entityBuilder.property(StringDecoder.decode(""), 6).id(1, 580642231102938336L).flags(1);
        entityBuilder.property(StringDecoder.decode(""), 6).id(2, 2631683222281895053L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(3, 4002249747032725925L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(4, 7308424644273762124L);
        entityBuilder.property(StringDecoder.decode(""), 6).id(5, 3463566042954490517L);
        entityBuilder.property(StringDecoder.decode(""), 6).id(6, 20173726007029578L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(7, 8174598082369061359L);
        entityBuilder.entityDone();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Declares entity 2 with eleven properties, IDs 1 to 11 in sequence. lastPropertyId(11,
     * 8456493732694345480) mirrors the last property, and property 1 again carries the ID flag.
     */
    private static void buildEntityCustomCallEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity(StringDecoder.decode(""));
        entityBuilder.id(2, 2977853593349258985L).lastPropertyId(11, 8456493732694345480L);
        entityBuilder.flags(1);
        entityBuilder.property(StringDecoder.decode(""), 6).id(1, 6011327582475388580L).flags(1);
        entityBuilder.property(StringDecoder.decode(""), 5).id(2, 1254053148583112143L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(3, 6933237638534354249L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(4, 4058290150507456657L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(5, 4151046480983742426L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(6, 3162292031230518042L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(7, 466873672511152386L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(8, 6634256714751048128L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(9, 1529771076233807742L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(10, 570439962455118559L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(11, 8456493732694345480L);
        entityBuilder.entityDone();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Declares entity 3, the widest schema here, with 46 properties. IDs run 1 to 46 with no gaps,
     * so lastPropertyId(46, 3427788042679544236) mirrors the final declaration. Property UIDs must
     * stay fixed once data exists, because a changed UID makes ObjectBox treat the property as a
     * different one.
     */
    private static void buildEntityThemeData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity(StringDecoder.decode(""));
        entityBuilder.id(3, 4069328352178796149L).lastPropertyId(46, 3427788042679544236L);
        entityBuilder.flags(1);
        entityBuilder.property(StringDecoder.decode(""), 6).id(1, 8841288811167871724L).flags(1);
        entityBuilder.property(StringDecoder.decode(""), 9).id(2, 7482907033053528124L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(3, 3475465960265055741L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(4, 2549652667929323344L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(5, 7759908337490243199L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(6, 3171896035075274957L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(7, 6367425535784237132L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(8, 4205381294024719406L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(9, 1541321391692533480L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(10, 2266584654302890327L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(11, 7121704762962161086L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(12, 7763102085924195866L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(13, 2380034441561436973L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(14, 4335577083075635283L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(15, 1466331184570836473L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(16, 8069002966183617835L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(17, 7565862483780165719L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(18, 4254478131092072778L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(19, 1917602890812685994L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(20, 9181230826325559148L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(21, 7058271013726126408L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(22, 5105033788160116304L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(23, 8314612622600438459L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(24, 5531881095029231742L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(25, 4802911726032503296L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(26, 7370844479763407136L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(27, 4839716577625409880L);
        entityBuilder.property(StringDecoder.decode(""), 6).id(28, 1316446742998870992L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(29, 3934678494414765705L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(30, 5783484002812527886L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(31, 2922079499876192419L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(32, 6527796214426072627L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(33, 1014897370944653861L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(34, 2445562805801160074L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(35, 3103683781884789712L);
        entityBuilder.property(StringDecoder.decode(""), 6).id(36, 87622824106857796L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(37, 479476833014005614L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(38, 1685323871514877377L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(39, 2510088250336633176L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(40, 2630699989989100053L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(41, 6028855474841768029L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(42, 8972407617603446222L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(43, 8626989815875937227L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(44, 900054677119844242L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(45, 2534356713407169145L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(46, 3427788042679544236L);
        entityBuilder.entityDone();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Declares entity 4 with 13 properties. Unlike the other three, it sets no entity flags. Its
     * ID flag sits on property 3 rather than property 1, so the ID field is not the first one
     * declared.
     */
    private static void buildEntityTopTab(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity(StringDecoder.decode(""));
        entityBuilder.id(4, 2718717038781565460L).lastPropertyId(13, 8972355171083571446L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(1, 7761827086013348272L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(2, 8506747083696459754L);
        entityBuilder.property(StringDecoder.decode(""), 6).id(3, 1009678330674969398L).flags(1);
        entityBuilder.property(StringDecoder.decode(""), 9).id(4, 6495707761585701839L);
        entityBuilder.property(StringDecoder.decode(""), 5).id(5, 3803783087249155195L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(6, 4500376185416992288L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(7, 5642592085024270093L);
        entityBuilder.property(StringDecoder.decode(""), 1).id(8, 2767924083723361290L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(9, 6091708927228824253L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(10, 3455695867137559381L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(11, 1724411654439343991L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(12, 9181668434043581208L);
        entityBuilder.property(StringDecoder.decode(""), 9).id(13, 8972355171083571446L);
        // Closes entity 4, the last one, before getModel() serializes the model.
        entityBuilder.entityDone();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
