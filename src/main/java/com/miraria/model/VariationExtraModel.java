package com.miraria.model;

public class VariationExtraModel {
}
