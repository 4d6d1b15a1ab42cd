package com.miraria.model;

public class more_item {
}
