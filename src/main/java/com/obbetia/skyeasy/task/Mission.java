/*
 * Empty marker interface, used only as the type that task activities pass to setMission and return
 * from createMission.
 */
package com.obbetia.skyeasy.task;

public interface Mission {

}
