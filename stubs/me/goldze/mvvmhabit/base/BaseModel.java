package me.goldze.mvvmhabit.base;

/**
 * Stand-in for MVVMHabit's BaseModel (not served): the base of the repositories that view models
 * hold as their model.
 */
public class BaseModel {
}
