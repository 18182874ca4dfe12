package com.calvania.account;

public class AccountDataSource {
}
