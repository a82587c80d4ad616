/*
 * Finds a channel's Budget class among ChannelBudgetClasses by its Config channel number.
 */
package com.ad.sdk.lib;

/**
 * Maps a channel number to the first Budget class in ChannelBudgetClasses whose ChannelAdapter
 * instance reports that channel, and returns null when none does.
 */
public class ClassLoaderHelper {
    public static final ClassLoaderHelper loader = new ClassLoaderHelper();

    /**
     * Each candidate is built with its no-argument constructor on every call. Classes that fail to
     * build, or are not ChannelAdapter, are skipped.
     */
    public Class<?> findChannelClass(String channelNumber) {
        for (Class<?> clazz : ChannelBudgetClasses.getBudgetClasses()) {
            try {
                Object budget = clazz.getDeclaredConstructor().newInstance();
                if (budget instanceof ChannelAdapter && channelNumber.equals(((ChannelAdapter<?>) budget).getChannel())) {
                    return clazz;
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }
}
