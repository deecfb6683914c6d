/*
 * Root of the check chain. create builds an instance that owns four child steps, each given this
 * instance as parent. check runs them in the fixed order FirstCheck, SecondCheck, AdVersionCheck,
 * FourthCheck. It returns true as soon as one child reports a problem, skipping the rest, and
 * false when all pass.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 检查
 */
public class CompositeCheck extends CheckStep {

    private final List<CheckStep> checks = new ArrayList<>();

    private CompositeCheck() {
        // A null parent makes this the root, so it is the only step in the chain whose lists are
        // allocated.
        super(null);
        checks.add(new FirstCheck(this));
        checks.add(new SecondCheck(this));
        checks.add(new AdVersionCheck(this));
        checks.add(new FourthCheck(this));
    }

    public static CompositeCheck create() {
        CompositeCheck ins = new CompositeCheck();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ins;
    }

    @Override
    public boolean check(Context context) {
        for (CheckStep check : checks) {
            if (check.check(context)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return true;
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

}
